/*
 * Tracks screen and unlock state from the screen off, screen on and user present broadcasts in the
 * static flags isScreenOn and isUserPresent, which other classes read. For each event it first
 * notifies every registered ScreenStateListener, then runs the queued one-shot tasks and replaces
 * that queue with an empty list, then runs the permanent task if one is set. Screen off and screen
 * on tasks are skipped while CallState reports a call, so they stay queued for a later event;
 * unlock tasks always run.
 */
package com.tallatix.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tallatix.call.CallState;
import com.tallatix.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ScreenStateReceiver extends BroadcastReceiver {
	private static final String TAG = ScreenStateReceiver.class.getName();

	public static boolean isScreenOn = false;
	public static boolean isUserPresent = false;

	/**
	 * Queues are created lazily. They hold Thread objects, but each one is executed with run(),
	 * synchronously on the receiver's thread, and is never started.
	 */
	private static List<Thread> screenOnTasks = null;
	private static List<Thread> unlockTasks = null;
	private static List<Thread> screenOffTasks = null;
	private static Thread permanentScreenOffTask = null;
	private static Thread permanentScreenOnTask = null;
	private static List<ScreenStateListener> listeners = new ArrayList<ScreenStateListener>();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			isScreenOn = false;
			// Screen off also clears user present, so DeviceUtils.isLockscreenEnabled reports
			// locked until the next unlock.
			isUserPresent = false;
			Logger.logDebug(TAG, "Screen off");

			for (ScreenStateListener listener : listeners) {
				listener.onScreenOff();
			}

			if (!CallState.isInCall(context)) {
				if (screenOffTasks != null && !screenOffTasks.isEmpty()) {
					Logger.logDebug(TAG, "Running screen off tasks");
					for (Thread t : screenOffTasks) {
						t.run();
					}
					// A fresh list replaces the queue after running, so each queued task runs only
					// once.
					screenOffTasks = new ArrayList<Thread>();
				}

				if (permanentScreenOffTask != null) {
					Logger.logDebug(TAG, "Running permanent screen off task");
					permanentScreenOffTask.run();
				}
			}
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			isScreenOn = true;
			Logger.logDebug(TAG, "Screen on");

			for (ScreenStateListener listener : listeners) {
				listener.onScreenOn();
			}

			if (!CallState.isInCall(context)) {
				if (screenOnTasks != null && !screenOnTasks.isEmpty()) {
					Logger.logDebug(TAG, "Running screen on tasks");
					for (Thread t : screenOnTasks) {
						t.run();
					}
					screenOnTasks = new ArrayList<Thread>();
				}

				if (permanentScreenOnTask != null) {
					Logger.logDebug(TAG, "Running permanenet screen on task");
					permanentScreenOnTask.run();
				}
			}
		} else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
			// User present implies the screen is on, so both flags are set.
			isScreenOn = true;
			isUserPresent = true;
			Logger.logDebug(TAG, "User present");

			for (ScreenStateListener listener : listeners) {
				listener.onUserPresent();
			}

			if (unlockTasks != null && !unlockTasks.isEmpty()) {
				Logger.logDebug(TAG, "Running screen unlocked tasks");
				for (Thread t : unlockTasks) {
					t.run();
				}
				unlockTasks = new ArrayList<Thread>();
			}

		}
	}

	public static void addScreenOffTask(Thread t) {
		if (screenOffTasks == null) {
			screenOffTasks = new ArrayList<Thread>();
		}

		Logger.logDebug(TAG, "Adding new screen off task");
		screenOffTasks.add(t);
	}

	public static void setPermanentScreenOffTask(Thread t) {
		Logger.logDebug(TAG, "Setting permanent screen off task");
		permanentScreenOffTask = t;
	}

	public static void addListener(ScreenStateListener listener) {
		listeners.add(listener);
	}

	public static void removeListener(ScreenStateListener listener) {
		listeners.remove(listener);
	}
}
