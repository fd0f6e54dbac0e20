/*
 * When the date fade-in ends, forces the expand indicator to alpha 0 and the date layout to 1, so
 * only the date stays visible.
 */
package com.tallatix.lockscreen;

import com.tallatix.ViewIds;
import com.tallatix.util.AnimationEndListener;

class DateFadeInEndAction extends AnimationEndListener {
	
	final DateFadeInAnimation fadeInAnimation;
	
	DateFadeInEndAction(DateFadeInAnimation animation){
		this.fadeInAnimation = animation;
	}

	@Override
	public void onEnd() {
		fadeInAnimation.lockscreenView.clockView.findViewById(
				ViewIds.lockscreen_clock_expand_indicator).setAlpha(0);
		fadeInAnimation.lockscreenView.clockView.findViewById(ViewIds.lockscreen_date_layout)
				.setAlpha(1);
	}

}
