/*
 * Thin wrappers over android.util.Log, plus a diagnostic dump. generateLogFile writes device,
 * notification-service, proximity-sensor and preference details to a text file on external
 * storage. It then starts logcat writing its buffer to that same file. Finally it reports the file
 * to the listener, or null on an I/O error.
 */
package com.tallatix.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.tallatix.AppUtils;
import com.tallatix.service.ServiceStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class Logger {
	private static final String	TAG	= Logger.class.getName();
	

	public static void logError(String tag, String message) {
		Log.e(tag, message);
	}

	public static void logError(String tag, String message, Throwable ex) {
		Log.e(tag, message, ex);
	}

	public static void logWarn(String tag, String message) {
		Log.w(tag, message);
	}

	public static void logWarn(String tag, String message, Throwable ex) {
		Log.w(tag, message, ex);
	}
    
	// Debug logging is disabled
	public static void logDebug(String tag, String message) {
	}

	public static void logInfo(String tag, String message) {
		Log.i(tag, message);
	}

	/**
	 * Runs on the calling thread, so the disk writes and the process start happen there; the
	 * listener is called before this returns.
	 */
	public static void generateLogFile(Context mContext, FileReadyListener mListener) {
		logInfo(TAG, "Generating log file");
		try {
			// The directory is <external storage>/data/<package>. A failed mkdirs is not checked
			// here; it shows up as an IOException when the stream opens.
			File mDirectory =
					new File(
							Environment.getExternalStorageDirectory() + "/data/" + mContext.getPackageName());
			mDirectory.mkdirs();
			File mFile = new File(mDirectory, "acmeapps.txt");
			// An old file is deleted first; if that fails, only a warning is logged, and the
			// FileOutputStream below truncates the file anyway.
			if (mFile.exists() && !mFile.delete()) {
				logWarn(TAG, "Unable to delete file : " + mFile.getAbsolutePath());
			}

			// On JELLY_BEAN_MR2 and later, enabled notification listeners are reported; on older
			// versions, enabled accessibility services.
			String mAccessibilityEnabledText =
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? "Active notification access services : "
							+ ServiceStatus.getEnabledNotificationListeners(mContext)
							: "Active accessibility services : "
									+ ServiceStatus.getEnabledAccessibilityServices(mContext);

			SensorManager mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
			Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
			String mSensorText = "";
			// Without a proximity sensor this line stays empty; otherwise it shows the sensor's
			// power draw in mA and its maximum range.
			if (mSensor != null)
				mSensorText =
						"Proximity sensor : " + mSensor.getPower() + "mA, " + mSensor.getMaximumRange();

			String mModel =
					"Model : " + Build.BRAND + " " + Build.MANUFACTURER + " "
							+ Build.MODEL
							+ "\nOS : "
							+ Build.VERSION.RELEASE;
			String mDeviceInfo = mModel + "\n" + mAccessibilityEnabledText + "\n" + mSensorText + "\n\n\n";
			String mPreferencesText = "";
			Map<String, ?> mPreferences =
					AppUtils.getPreferences(mContext).getAll();
			// Each preference becomes one "key: value" line, in the map's iteration order.
			for (Map.Entry<String, ?> mPreference : mPreferences.entrySet()) {
				mPreferencesText =
						mPreferencesText + mPreference.getKey() + ": " + mPreference.getValue().toString() + "\n";
			}

			String mText = mDeviceInfo + mPreferencesText + "\n\n";
			// getBytes uses the platform default charset. The stream is closed even if the write
			// throws, and that exception then reaches the catch below.
			FileOutputStream mOutputStream = new FileOutputStream(mFile);
			try {
				mOutputStream.write(mText.getBytes());
			} finally {
				mOutputStream.close();
			}

			// logcat dumps the log to the file and exits (-d). exec returns as soon as logcat
			// starts, so the listener is called without waiting for logcat output.
			Runtime.getRuntime().exec(new String[] {"logcat", "-d", "-f", mFile.getAbsolutePath()});

			// Reached only when every step above succeeded; after an IOException the listener gets
			// null instead.
			if (mListener != null)
				mListener.onFileReady(mFile);
		} catch (IOException e) {
			logError(TAG, "Error while generating log file", e);
			if (mListener != null)
				mListener.onFileReady(null);
		}
	}
}
