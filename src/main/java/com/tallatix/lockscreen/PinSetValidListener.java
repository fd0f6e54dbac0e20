/*
 * Records "pin" as the lockscreen security type when the PIN view reports a valid code, then
 * finishes the host activity.
 */
package com.tallatix.lockscreen;

import com.tallatix.preference.PreferenceUtils;
import com.tallatix.view.CodeValidListener;

/**
 * Internal listener for validating pin and storing it
 */
class PinSetValidListener implements CodeValidListener {
	
	final PinSetFragment fragment;
	
	PinSetValidListener(PinSetFragment pinFragment){
		this.fragment = pinFragment;
	}

	@Override
	public void onCodeValid() {
		PreferenceUtils.setString(fragment.getActivity(),
				"pref_lockscreen_security",
				"pin");
		// Until this runs, the previous security type stays in force, so backing out leaves the
		// lockscreen unchanged.
		fragment.getActivity().finish();
	}

}
