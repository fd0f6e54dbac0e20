/*
 * Debug menu entry that starts WelcomeActivity from the fragment's activity. It returns true so
 * the preference framework treats the click as handled.
 */
package com.tallatix.debug;

import android.content.Intent;
import android.preference.Preference;

import com.tallatix.tutorial.WelcomeActivity;

class WelcomeClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	WelcomeClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Shows the first-run welcome screen again. Its done flag is not reset.
		Intent intent = new Intent(menuFragment.getActivity(), WelcomeActivity.class);
		menuFragment.startActivity(intent);
		return true;
	}
}
