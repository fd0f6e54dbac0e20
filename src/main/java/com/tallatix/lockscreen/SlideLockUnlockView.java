/*
 * Slide-lock variant of the unlock view: it inflates the slide-lock unlock layout, shows only the
 * right arrow at first, and animates its own alpha while attached to a window. Attaching starts a
 * one-second fade from full to 0.3 alpha, with listeners that handle what follows. Detaching
 * cancels both the fade-out and the fade-in.
 */
package com.tallatix.lockscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;

@SuppressLint("NewApi")
public class SlideLockUnlockView extends LockscreenUnlockView {

	private Context context;
	AlphaAnimation fadeOutAnimation;
	AlphaAnimation fadeInAnimation;
	
	public SlideLockUnlockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflateLayout(LayoutIds.lockscreen_unlock_slidelock);
		// Runs after inflation because it looks up the arrow views in that layout.
		setShowArrows(0);
	}

	public SlideLockUnlockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SlideLockUnlockView(Context context) {
		this(context, null, 0);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The animations are built once and kept across detach and reattach, but their listeners
		// are replaced with new ones on every attach.
		if (fadeOutAnimation == null) {
			fadeOutAnimation = new AlphaAnimation(1.0f, 0.3f);
			fadeOutAnimation.setDuration(1000);
			fadeOutAnimation.setInterpolator(context, android.R.anim.accelerate_decelerate_interpolator);
		}
		if (fadeInAnimation == null) {
			fadeInAnimation = new AlphaAnimation(0.3f, 1.0f);
			fadeInAnimation.setDuration(1000);
			fadeInAnimation.setInterpolator(context, android.R.anim.accelerate_decelerate_interpolator);
		}
		fadeOutAnimation.setAnimationListener(new SlideUnlockEndReplayListener(this));
		fadeInAnimation.setAnimationListener(new SlideUnlockEndListener(this));
		startAnimation(fadeOutAnimation);
	}
	
	/**
	 * With 0, only the right arrow shows; with 1, only the left; with 2, both. Any other value
	 * leaves both arrows as they were.
	 */
	public void setShowArrows(int showArrows) {
		switch (showArrows) {
		case 0:
			findViewById(ViewIds.lockscreen_unlock_ios7_arrow_left).setVisibility(View.INVISIBLE);
			findViewById(ViewIds.lockscreen_unlock_ios7_arrow).setVisibility(View.VISIBLE);
			break;
		case 1:
			findViewById(ViewIds.lockscreen_unlock_ios7_arrow_left).setVisibility(View.VISIBLE);
			findViewById(ViewIds.lockscreen_unlock_ios7_arrow).setVisibility(View.INVISIBLE);
			break;
		case 2:
			findViewById(ViewIds.lockscreen_unlock_ios7_arrow_left).setVisibility(View.VISIBLE);
			findViewById(ViewIds.lockscreen_unlock_ios7_arrow).setVisibility(View.VISIBLE);
			break;
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		fadeOutAnimation.cancel();
		fadeInAnimation.cancel();
	}
	
}
