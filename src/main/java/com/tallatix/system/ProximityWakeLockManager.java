/*
 * Turns the screen on with a dim wake lock, sometimes only after a proximity sensor check.
 * enableProximityScreenOff acquires at once when the pocket preference is off or there is no
 * sensor; otherwise it registers a ProximitySensorListener and starts a one-second
 * ProximityTimeoutTask, which unregisters the listener and decides from proximityDistance. The
 * listener, distance and lock are static state shared with those classes, and
 * WakeLockClearReceiver releases the lock through releaseHeldWakeLock.
 */
package com.tallatix.system;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

import com.crashlytics.android.Crashlytics;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.util.Logger;

public class ProximityWakeLockManager {

	static final String TAG = ProximityWakeLockManager.class.getName();

	private static PowerManager.WakeLock wakeLock = null;
	/**
	 * Read by acquireWakeLock and ProximityTimeoutTask; a value above zero lets the lock be taken
	 * even with the pocket preference on.
	 */
	public static float proximityDistance = 0;
	static SensorEventListener proximityListener;

	public static void enableProximityScreenOff(Context context) {
		if (!PreferenceUtils.getBooleanOrDefault(context, "pref_display_pocket", true) || !DeviceUtils.hasProximitySensor(context)) {
			acquireWakeLock(context);
		} else {
			SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			// A non-null listener means a check is already running, so a repeated call does
			// nothing until the timeout clears it.
			if (proximityListener == null) {
				Sensor proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
				if (proximitySensor != null) {
					proximityListener = new ProximitySensorListener();
					sensorManager.registerListener(proximityListener, proximitySensor, SensorManager.SENSOR_DELAY_UI);
					new ProximityTimeoutTask(1000, sensorManager, context).start();
				} else {
					Logger.logWarn(TAG, "Proximity sensor not available on this device");
					Crashlytics.log("Proximity sensor not available on this device");
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	static void acquireWakeLock(Context context) {
		Logger.logDebug(TAG, "Aquiring full wakelock");

		if (proximityDistance > 0 || !PreferenceUtils.getBooleanPref(context, "pref_display_pocket") || !DeviceUtils.hasProximitySensor(context)) {
			// A held lock is released before the field is replaced, so the old reference is never
			// dropped while still held.
			if (wakeLock != null && wakeLock.isHeld()) {
				Logger.logWarn(TAG, "Trying to aquire wakelock already held");
				wakeLock.release();
			}

			// ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired rather than only keeping it
			// on; the 10-second clear alarm limits how long the lock stays held.
			int flags = PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
			wakeLock = ((PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE)).newWakeLock(flags, "Wake");
			wakeLock.setReferenceCounted(true);
			wakeLock.acquire();

			WakeLockClearReceiver.scheduleClearAlarm(context, 10);
		}
	}

	/**
	 * Releases at most once per call and only logs when there is nothing held.
	 */
	public static void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		} else {
			Logger.logWarn(TAG, "Wakelock is null or isn't held");
		}
	}

	public static void releaseHeldWakeLock() {
		releaseWakeLock();
	}
}
