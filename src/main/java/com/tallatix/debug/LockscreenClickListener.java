/*
 * Debug menu entry that starts LockscreenViewDebugActivity from the fragment's activity. It
 * returns true so the click counts as handled.
 */
package com.tallatix.debug;

import android.content.Intent;
import android.preference.Preference;

class LockscreenClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	LockscreenClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Opens the lockscreen view inside an activity, not as an overlay.
		Intent intent = new Intent(menuFragment.getActivity(), LockscreenViewDebugActivity.class);
		menuFragment.startActivity(intent);
		return true;
	}
}
