/*
 * When the indicator fade-in ends, forces the expand indicator to alpha 1 and the date layout to
 * 0, so only the indicator stays visible.
 */
package com.tallatix.lockscreen;

import com.tallatix.ViewIds;
import com.tallatix.util.AnimationEndListener;

class IndicatorFadeInEndAction extends AnimationEndListener {

	final IndicatorFadeInAnimation fadeInAnimation;

	IndicatorFadeInEndAction(IndicatorFadeInAnimation animation) {
		this.fadeInAnimation = animation;
	}

	@Override
	public void onEnd() {
		fadeInAnimation.lockscreenView.clockView
				.findViewById(ViewIds.lockscreen_clock_expand_indicator)
				.setAlpha(1);
		fadeInAnimation.lockscreenView.clockView
				.findViewById(ViewIds.lockscreen_date_layout)
				.setAlpha(0);
	}
}
