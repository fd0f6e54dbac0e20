/*
 * Keeps one process-wide KeyguardManager and at most one KeyguardLock, and offers two ways past
 * the lock screen. On Jelly Bean and later, disableKeyguard starts UnlockActivity; on older
 * releases it takes a KeyguardLock and schedules both a 30-second WakeLockClearReceiver alarm and
 * a ReenableKeyguardTask for screen off, either of which ends in reenableKeyguard.
 * isKeyguardSecure is also used by DeviceUtils to pick a camera intent.
 */
package com.tallatix.system;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.tallatix.util.Logger;

public class KeyguardHelper {

	private static final String TAG = KeyguardHelper.class.getName();
	private static KeyguardManager keyguardManager = null;
	private static KeyguardManager.KeyguardLock keyguardLock = null;

	/**
	 * Caches the service lazily; being synchronized, concurrent callers create it only once.
	 */
	public synchronized static void initKeyguardManager(Context context) {
		if (keyguardManager == null) {
			keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		}
	}

	public synchronized static void disableKeyguard(Context context) {
		Logger.logDebug(TAG, "Disabling Keyguard");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Logger.logDebug(TAG, "Using UnlockActivity");
			Intent i = new Intent(context, UnlockActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			context.startActivity(i);
		} else {
			initKeyguardManager(context);

			// A lock is taken only while the keyguard is actually showing; otherwise keyguardLock
			// is cleared, so a later reenableKeyguard does nothing.
			if (keyguardManager.inKeyguardRestrictedInputMode()) {
				keyguardLock = keyguardManager.newKeyguardLock(TAG);
				keyguardLock.disableKeyguard();
				Logger.logDebug(TAG, "Using KeyGuard manager");

				// Just to make sure it is enabled again
				WakeLockClearReceiver.scheduleClearAlarm(context, 30);
				ScreenStateReceiver.addScreenOffTask(new Thread(new ReenableKeyguardTask()));
			} else {
				keyguardLock = null;
			}
		}
	}

	public synchronized static void reenableKeyguard() {
		if (keyguardManager != null && keyguardLock != null) {
			keyguardLock.reenableKeyguard();
			// Clearing the lock means the second of the alarm and the screen-off task finds
			// nothing to re-enable.
			keyguardLock = null;
			Logger.logDebug(TAG, "Reenabling keyguard");
		}
	}

	@SuppressLint("NewApi")
	public static boolean isKeyguardSecure(Context context) {
		initKeyguardManager(context);
		boolean isSecure = true;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			isSecure = keyguardManager.isKeyguardSecure();
		} else if (Settings.System.getInt(context.getContentResolver(), Settings.System.LOCK_PATTERN_ENABLED, 0) != 1) {
			isSecure = false;
		}

		return isSecure;
	}
}
