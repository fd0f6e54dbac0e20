/*
 * Opens BannerRecyclerViewDebugActivity with page set to musiccontrol, which makes that activity
 * show a LockscreenMusicControlView as its whole content.
 */
package com.tallatix.debug;

import android.content.Intent;
import android.preference.Preference;

class MusicControlPreferenceClickListener implements Preference.OnPreferenceClickListener{
	final DebugMenuFragment menuFragment;

	MusicControlPreferenceClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(menuFragment.getActivity(), BannerRecyclerViewDebugActivity.class);
		intent.putExtra("page", "musiccontrol");
		// The activity is started through the fragment, and returning true marks the click
		// handled.
		menuFragment.startActivity(intent);
		return true;
	}

}
