/*
 * Releases the proximity wake lock and re-enables the keyguard, either directly or when a
 * scheduled alarm reaches this receiver. ProximityWakeLockManager schedules it at 10 seconds and
 * KeyguardHelper at 30; since every schedule first cancels the same PendingIntent, only the latest
 * delay remains in effect.
 */
package com.tallatix.system;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tallatix.util.Logger;

public class WakeLockClearReceiver extends BroadcastReceiver {

	private static final String TAG = WakeLockClearReceiver.class.getName();

	@Override
	public void onReceive(Context context, Intent intent) {
		releaseWakeLocksAndReenable();
	}

	public static void releaseWakeLocks(boolean reenable) {
		Logger.logDebug(TAG, "Releasing wakelocks ( reenableKeyguard : " + reenable + ")");

		if (reenable) {
			KeyguardHelper.reenableKeyguard();
		}

		ProximityWakeLockManager.releaseHeldWakeLock();
	}

	public static void releaseWakeLocksAndReenable() {
		releaseWakeLocks(true);
	}

	private static PendingIntent createClearPendingIntent(Context context) {
		Intent clearIntent = new Intent(context, WakeLockClearReceiver.class);
		// The intent and request code 0 are identical on every call, so PendingIntent matching
		// lets cancelClearAlarm cancel an alarm set earlier.
		return PendingIntent.getBroadcast(context, 0, clearIntent, 0);
	}

	public synchronized static void scheduleClearAlarm(Context context, int seconds) {
		cancelClearAlarm(context);

		Logger.logInfo(TAG, "Set alarm cancel for " + seconds + " seconds");
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// For 30 seconds the trigger is the wall-clock time now plus 30000 ms; RTC_WAKEUP wakes
		// the device to deliver it.
		alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000, createClearPendingIntent(context));
	}

	public synchronized static void cancelClearAlarm(Context context) {
		Logger.logInfo(TAG, "Removing alarm cancel");
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(createClearPendingIntent(context));
	}
}
