package com.tallatix.debug;

import android.content.Intent;
import android.preference.Preference;

/**
 * Debug menu entry that starts SwipeAbleBannerListDebugActivity from the fragment's activity. It
 * returns true so the click counts as handled.
 */
class SwipeBannerClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	SwipeBannerClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Opens the swipeable banner list test bench.
		Intent intent = new Intent(menuFragment.getActivity(), SwipeAbleBannerListDebugActivity.class);
		menuFragment.startActivity(intent);
		return true;
	}
}
