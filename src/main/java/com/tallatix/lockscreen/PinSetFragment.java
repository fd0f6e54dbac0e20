/*
 * Hosts the PIN view in edit mode so the user can set an unlock PIN.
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
import com.tallatix.view.PINView;

/**
 * Fragment that handles creation and storing of a pin to unlock the lockscreen
 */
public class PinSetFragment extends Fragment {

	/**
	 * A stored PIN is loaded into the view first, and PinSetValidListener marks PIN as the
	 * security type and closes the activity when the view reports a valid code.
	 */
	private PINView pinView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutIds.lockscreen_pinview, null);
		v.setBackgroundColor(getResources().getColor(ColorRes.app_color_primary_dark));
		pinView = (PINView) v.findViewById(ViewIds.pinview);
		pinView.setEditMode(true);
		
		// Find pin if there is one stored
		String pin = AppUtils.getPreferences(getActivity()).getString(
				"security_pin", "");
		// An empty "security_pin" means no PIN is stored yet, so the view starts blank.
		if (pin != null && !pin.isEmpty()) {
			pinView.setValidCode(pin);
		}
		pinView.setOnValidCodeListener(new PinSetValidListener(this));
		return v;
	}

}
