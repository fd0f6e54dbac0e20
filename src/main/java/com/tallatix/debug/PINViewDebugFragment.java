/*
 * Shows a PIN view from a layout, sets its valid code to a fixed four-digit string, and registers
 * PINValidListener for the valid-code callback.
 */
package com.tallatix.debug;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;
import com.tallatix.view.PINView;

public class PINViewDebugFragment extends Fragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		// Inflated without a parent; the fragment manager attaches the returned view to its
		// container.
		View fragmentView = inflater.inflate(LayoutIds.fragment_pinview_debug, null);
        final PINView pinviewDialog = (PINView) fragmentView.findViewById(ViewIds.pinview);
        pinviewDialog.setValidCode("1234");
        pinviewDialog.setOnValidCodeListener(new PINValidListener(this));
        
		return fragmentView;
	}
}
