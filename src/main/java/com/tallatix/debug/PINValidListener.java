/*
 * Receives the PIN view's valid-code callback for the debug fragment and takes no action on it.
 */
package com.tallatix.debug;

import com.tallatix.view.CodeValidListener;

class PINValidListener implements CodeValidListener {
	final PINViewDebugFragment fragment;

	PINValidListener(PINViewDebugFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCodeValid() {
	}
}
