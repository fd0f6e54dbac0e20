package com.tallatix.debug;

import android.content.Intent;
import android.preference.Preference;

/**
 * Debug menu entry that opens BannerRecyclerViewDebugActivity on its shortcut panel page. The
 * status bar and ticker entries open the same activity and differ only in the page extra.
 */
class ShortcutPanelClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	ShortcutPanelClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(menuFragment.getActivity(), BannerRecyclerViewDebugActivity.class);
		// BannerRecyclerViewDebugActivity shows the shortcut panel view alone for this page name.
		intent.putExtra("page", "shortcutpanel");
		menuFragment.startActivity(intent);
		return true;
	}
}
