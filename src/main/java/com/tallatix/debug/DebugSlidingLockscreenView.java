/*
 * A sliding lockscreen whose dismissal callback has an empty body, so dismissing it runs none of
 * the inherited dismissal handling.
 */
package com.tallatix.debug;

import android.content.Context;

import com.tallatix.lockscreen.SlidingLockscreenView;

class DebugSlidingLockscreenView extends SlidingLockscreenView {
	final LockscreenViewDebugFragment lockscreenFragment;

	DebugSlidingLockscreenView(LockscreenViewDebugFragment fragment, Context context) {
		super(context);
		this.lockscreenFragment = fragment;
	}

	@Override 
	public void onLockscreenDismissed() {};
}
