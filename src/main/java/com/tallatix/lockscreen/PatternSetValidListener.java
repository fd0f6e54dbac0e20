/*
 * Records "pattern" as the lockscreen security type when the pattern view calls onShow, then
 * finishes the host activity.
 */
package com.tallatix.lockscreen;

import com.tallatix.preference.PreferenceUtils;

/**
 * Internal listener for validating pattern and storing it
 */
class PatternSetValidListener implements ShowListener {
	
	final PatternSetFragment fragment;
	
	PatternSetValidListener(PatternSetFragment patternFragment){
		this.fragment = patternFragment;
	}
	
	@Override
	public void onShow() {
		PreferenceUtils.setString(fragment.getActivity(),
				"pref_lockscreen_security", "pattern");
		// Finishing returns to the settings screen, where SecurityTypeListener had put the old
		// type back until this point.
		fragment.getActivity().finish();
	}
}
