/*
 * Starts the view's fade-in animation when the animation it listens to ends.
 */
package com.tallatix.lockscreen;

import android.view.animation.Animation;

import com.tallatix.util.SimpleAnimationListener;

class SlideUnlockEndReplayListener extends SimpleAnimationListener {
	
	final SlideLockUnlockView slideUnlockView;
	
	SlideUnlockEndReplayListener(SlideLockUnlockView view){
		this.slideUnlockView = view;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		slideUnlockView.startAnimation(slideUnlockView.fadeInAnimation);
	}
}
