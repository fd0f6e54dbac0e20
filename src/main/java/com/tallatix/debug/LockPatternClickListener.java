/*
 * Debug menu entry that starts LockPatternDebugActivity from the fragment's activity. It returns
 * true so the preference framework treats the click as handled.
 */
package com.tallatix.debug;

import android.content.Intent;
import android.preference.Preference;

class LockPatternClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	LockPatternClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Opens the lock pattern view in edit mode.
		Intent intent = new Intent(menuFragment.getActivity(), LockPatternDebugActivity.class);
		menuFragment.startActivity(intent);
		return true;
	}
}
