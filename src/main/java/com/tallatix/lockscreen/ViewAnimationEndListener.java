/*
 * Finishes a lockscreen dismissal when its view animation ends: an optional vibration, then the
 * dismissal callback, then any close action.
 */
package com.tallatix.lockscreen;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import com.tallatix.sound.VibrationUtils;

class ViewAnimationEndListener implements ViewPropertyAnimatorListener {
	
	final SlidingLockscreenView slidingView;
	
	ViewAnimationEndListener(SlidingLockscreenView view){
		this.slidingView = view;
	}
	
	@Override
	public void onAnimationStart(View view) {
	}

	@Override
	public void onAnimationEnd(View view) {
		if (slidingView.hapticFeedback) {
			VibrationUtils.vibrateForKey(
					slidingView.context, String.valueOf(20));
		}
		// For a LockscreenWindowView this calls LockscreenManager.hide, which unlocks before
		// closeAction runs.
		slidingView.onLockscreenDismissed();
		if(slidingView.closeAction != null)
			slidingView.closeAction.run();
	}

	@Override
	public void onAnimationCancel(View view) {
	}
	
}
