/*
 * Click listener for the overlay banner fragment; its handler checks for a current notification
 * and takes no action either way.
 */
package com.tallatix.debug;

import android.view.View;

class OverlayBannerCheckClickListener implements View.OnClickListener{
	final OverlayBannerListDebugFragment fragment;

	OverlayBannerCheckClickListener(OverlayBannerListDebugFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.notification != null){
		}
	}
}
