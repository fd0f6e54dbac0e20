/*
 * Hosts the pattern view in edit mode so the user can set an unlock pattern.
 */
package com.tallatix.lockscreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallatix.AppUtils;
import com.tallatix.ColorRes;
import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;

/**
 * Fragment housing pattern view that handles creation and storing of a pattern to
 * unlock the lockscreen
 */
public class PatternSetFragment extends Fragment {

	/**
	 * The stored pattern is loaded into the view first, and PatternSetValidListener marks pattern
	 * as the security type and closes the activity once the view accepts a pattern.
	 */
	private LockPatternScreenView patternView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout root's parameters are not applied, and the
		// root is returned as the fragment's view.
		View v = inflater.inflate(LayoutIds.fragment_debug_lockpatternview, null);
		v.setBackgroundColor(getResources().getColor(ColorRes.app_color_primary_dark));
		patternView = (LockPatternScreenView) v.findViewById(ViewIds.lockpatternview);
		patternView.setEditMode(true);

		// Find pattern if there is one stored
		String pattern = AppUtils.getPreferences(getActivity()).getString(
				"security_pattern", "");
		// An empty stored value means no pattern exists yet, so the view starts blank.
		if (pattern != null && !pattern.isEmpty()) {
			patternView.setValidPattern(pattern);
		}

		patternView.setOnValidPatternListener(new PatternSetValidListener(this));
		return v;
	}
}
