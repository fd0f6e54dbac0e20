package com.tallatix.lockscreen;

import com.tallatix.system.ScreenStateListener;

/**
 * Forwards screen-on and screen-off events to the sliding lockscreen view; user-present events are
 * ignored.
 */
class SystemEventCallbacks implements ScreenStateListener {
	
	final SlidingLockscreenView slidingView;
	
	SystemEventCallbacks(SlidingLockscreenView view){
		this.slidingView = view;
	}
	
	@Override
	public void onUserPresent() {

	}

	@Override
	public void onScreenOn() {
		slidingView.handleScreenOn();
	}

	@Override
	public void onScreenOff() {
		slidingView.handleScreenOff();
	}
}
