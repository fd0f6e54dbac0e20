package com.tallatix.debug;

import android.content.Intent;
import android.preference.Preference;

/**
 * Debug menu entry that opens BannerRecyclerViewDebugActivity on its status bar page. It shares
 * that activity with the ticker and shortcut panel entries, which pass other page names.
 */
class StatusBarClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	StatusBarClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(menuFragment.getActivity(), BannerRecyclerViewDebugActivity.class);
		// BannerRecyclerViewDebugActivity shows the status bar view alone for this page name.
		intent.putExtra("page", "statusbar");
		menuFragment.startActivity(intent);
		return true;
	}
}
