/*
 * One-shot timer started by ProximityWakeLockManager together with the proximity listener. When it
 * fires, it unregisters and clears that shared listener, then acquires the wake lock only if
 * proximityDistance holds a reading above zero.
 */
package com.tallatix.system;

import android.content.Context;
import android.hardware.SensorManager;

import com.tallatix.util.TimeoutTimer;

final class ProximityTimeoutTask extends TimeoutTimer {
	final SensorManager sensorManager;
	final Context appContext;

	ProximityTimeoutTask(long time, SensorManager sensorManager, Context appContext) {
		super(time);
		this.sensorManager = sensorManager;
		this.appContext = appContext;
	}

	@Override
	protected void onTimeout() {
		if (ProximityWakeLockManager.proximityListener != null && sensorManager != null) {
			sensorManager.unregisterListener(ProximityWakeLockManager.proximityListener);
			ProximityWakeLockManager.proximityListener = null;
		}

		if (ProximityWakeLockManager.proximityDistance > 0) {
			ProximityWakeLockManager.acquireWakeLock(appContext);
		}
	}
}
