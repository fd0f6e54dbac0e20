/*
 * Publishes each reading into the static ProximityWakeLockManager.proximityDistance, where a later
 * event overwrites the earlier one.
 */
package com.tallatix.system;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Records the latest proximity reading for ProximityWakeLockManager while a pocket check runs; a
 * positive distance means the sensor is uncovered.
 */
class ProximitySensorListener implements SensorEventListener {

	@Override
	public void onSensorChanged(SensorEvent event) {
		// For a proximity sensor, values[0] is the distance in centimetres.
		ProximityWakeLockManager.proximityDistance = event.values[0];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
