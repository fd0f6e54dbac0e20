/*
 * Adapter for the support-library view animator listener: it ignores start and cancel events and
 * routes only the end event to the single abstract onEnd.
 */
package com.tallatix.util;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

public abstract class AnimationEndListener implements ViewPropertyAnimatorListener {
	@Override
	public void onAnimationCancel(View view) {
	}

	@Override
	public void onAnimationEnd(View view) {
		onEnd();
	}

	@Override
	public void onAnimationStart(View view) {
	}

	public abstract void onEnd();
}
