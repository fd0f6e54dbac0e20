package com.tallatix.debug;

import android.content.Intent;
import android.preference.Preference;

/**
 * Debug menu entry that opens BannerRecyclerViewDebugActivity on its ticker page. It shares that
 * activity with the status bar and shortcut panel entries, which pass other page names.
 */
class TickerClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	TickerClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(menuFragment.getActivity(), BannerRecyclerViewDebugActivity.class);
		// BannerRecyclerViewDebugActivity shows the ticker view alone for this page name.
		intent.putExtra("page", "ticker");
		menuFragment.startActivity(intent);
		return true;
	}
}
