/*
 * Fades the clock's expand indicator in over 100 ms when the animation it listens to ends.
 */
package com.tallatix.lockscreen;

import android.support.v4.view.ViewCompat;

import com.tallatix.ViewIds;
import com.tallatix.util.AnimationEndListener;

class IndicatorFadeInAnimation extends AnimationEndListener {

	final LockscreenView lockscreenView;

	IndicatorFadeInAnimation(LockscreenView view) {
		this.lockscreenView = view;
	}

	@Override
	public void onEnd() {
		// The end action pins the final alphas, so the indicator ends fully shown and the date
		// layout hidden.
		ViewCompat.animate(lockscreenView.clockView
				.findViewById(ViewIds.lockscreen_clock_expand_indicator))
				.alpha(1)
				.setListener(
						new IndicatorFadeInEndAction(this))
				.setDuration(100).start();
	}

}
