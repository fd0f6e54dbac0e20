package com.tallatix.lockscreen;

import com.tallatix.system.DeviceUtils;
import com.tallatix.util.Logger;

class SecurityServiceRunnable implements Runnable {
	
	final SlidingLockscreenView slidingView;
	
	SecurityServiceRunnable(SlidingLockscreenView view){
		this.slidingView = view;
	}
	
	/**
	 * Opens the camera. On failure the lockscreen window is removed and the error logged.
	 */
	@Override
	public void run() {
		try {
			DeviceUtils.openCamera(slidingView.context);
		} catch (final Exception e) {
			LockscreenManager.removeLockscreen(slidingView.context);
			com.b.a.a_2.a(e);
			Logger.logError(SlidingLockscreenView.TAG, e.getMessage(), e);
		}
	}
}
