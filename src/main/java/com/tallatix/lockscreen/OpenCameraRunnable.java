/*
 * Deferred camera launch that keeps only the SlidingLockscreenView and reads its context when run
 * executes, not when constructed.
 */
package com.tallatix.lockscreen;

import com.crashlytics.android.Crashlytics;
import com.tallatix.system.DeviceUtils;
import com.tallatix.util.Logger;

class OpenCameraRunnable implements Runnable {
	
	final SlidingLockscreenView slidingView;
	
	OpenCameraRunnable(SlidingLockscreenView view){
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
			// The window is removed before the error is reported, so the lockscreen comes down
			// even if a logging call then fails.
			LockscreenManager.removeLockscreen(slidingView.context);
			Crashlytics.logException(e);
			Logger.logError(SlidingLockscreenView.TAG, e.getMessage(), e);
		}
	}
}
