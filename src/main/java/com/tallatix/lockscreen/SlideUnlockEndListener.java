/*
 * Starts the view's fade-out animation when the animation it listens to ends.
 */
package com.tallatix.lockscreen;

import android.view.animation.Animation;

import com.tallatix.util.SimpleAnimationListener;

class SlideUnlockEndListener extends SimpleAnimationListener {
	
	final SlideLockUnlockView slideUnlockView;
	
	SlideUnlockEndListener(SlideLockUnlockView view){
		this.slideUnlockView = view;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		slideUnlockView.startAnimation(slideUnlockView.fadeOutAnimation);
	}
}
