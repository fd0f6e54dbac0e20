/*
 * Debug menu entry that starts OverlayBannerListDebugActivity from the fragment's activity. It
 * returns true so the click counts as handled.
 */
package com.tallatix.debug;

import android.content.Intent;
import android.preference.Preference;

class OverlayBannerClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	OverlayBannerClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Opens the overlay banner list test bench.
		Intent intent = new Intent(menuFragment.getActivity(), OverlayBannerListDebugActivity.class);
		menuFragment.startActivity(intent);
		return true;
	}
}
