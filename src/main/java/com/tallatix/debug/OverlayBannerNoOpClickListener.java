/*
 * Click listener for the overlay banner fragment that ignores every click.
 */
package com.tallatix.debug;

import android.view.View;

class OverlayBannerNoOpClickListener implements View.OnClickListener{
	final OverlayBannerListDebugFragment fragment;

	OverlayBannerNoOpClickListener(OverlayBannerListDebugFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
	}
}
