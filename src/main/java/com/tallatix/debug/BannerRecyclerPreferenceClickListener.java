/*
 * Opens BannerRecyclerViewDebugActivity with no extras, which makes that activity show the banner
 * recycler fragment instead of a single view.
 */
package com.tallatix.debug;

import android.content.Intent;
import android.preference.Preference;

class BannerRecyclerPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	BannerRecyclerPreferenceClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(menuFragment.getActivity(), BannerRecyclerViewDebugActivity.class);
		menuFragment.getActivity().startActivity(intent);
		// Returning true marks the click as handled.
		return true;
	}
}
