/*
 * Debug menu entry that starts BannerTutorialActivity from the fragment's activity. It returns
 * true so the preference framework treats the click as handled.
 */
package com.tallatix.debug;

import android.content.Intent;
import android.preference.Preference;

import com.tallatix.tutorial.BannerTutorialActivity;

class TutorialClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	TutorialClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Shows the banner tutorial, whatever its done flag says.
		Intent intent = new Intent(menuFragment.getActivity(), BannerTutorialActivity.class);
		menuFragment.startActivity(intent);
		return true;
	}
}
