/*
 * Supplies the three pages of the sliding lockscreen: the lockscreen itself in the middle and the
 * security view on the side or sides that the swipe settings enable.
 */
package com.tallatix.lockscreen;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class LockscreenPagerAdapter extends PagerAdapter {
	
	final SlidingLockscreenView slidingView;
	
	LockscreenPagerAdapter(SlidingLockscreenView view){
		this.slidingView = view;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Stays null for a side page whose conditions are not met, so no view is added at that
		// position.
		View instantiatedView = null;

		if (position == 1) { // middle view
			// Inserted at child index 0, beneath any side pages already added to the container.
			container.addView(slidingView.lockscreenView, 0);
			instantiatedView = slidingView.lockscreenView;
		} else if (position == 0 && (!slidingView.swapSlideDirection
				|| slidingView.disableCameraShortcut)) { // left view
			instantiatedView = slidingView.getSecurityView();
			container.addView(instantiatedView);
		} else if (position == 2 && (slidingView.swapSlideDirection
				|| slidingView.disableCameraShortcut || slidingView.vertical)) { // right view
			instantiatedView = slidingView.getSecurityView();
			container.addView(instantiatedView);
		}

		return instantiatedView;
	}

	@Override
	public boolean isViewFromObject(View ourPage, Object theirPage) {
		// Identity comparison works because instantiateItem returns the added view itself as the
		// page key.
		return ourPage == theirPage;
	}

}
