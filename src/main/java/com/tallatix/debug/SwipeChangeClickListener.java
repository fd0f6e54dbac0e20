/*
 * Click listener bound to the change button of the swipeable banner list; clicks have no effect.
 */
package com.tallatix.debug;

import android.view.View;

class SwipeChangeClickListener implements View.OnClickListener{
	final SwipeAbleBannerListFragment fragment;

	SwipeChangeClickListener(SwipeAbleBannerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
