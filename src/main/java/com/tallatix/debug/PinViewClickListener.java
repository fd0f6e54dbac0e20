package com.tallatix.debug;

import android.content.Intent;
import android.preference.Preference;

/**
 * Debug menu entry that starts PINViewDebugActivity from the fragment's activity. It returns true
 * so the click counts as handled.
 */
class PinViewClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	PinViewClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Opens the PIN view test screen.
		Intent intent = new Intent(menuFragment.getActivity(), PINViewDebugActivity.class);
		menuFragment.startActivity(intent);
		return true;
	}
}
