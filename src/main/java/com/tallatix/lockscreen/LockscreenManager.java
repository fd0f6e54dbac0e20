/*
 * Owns the single lockscreen overlay window in static state shared across the app.
 */
package com.tallatix.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.tallatix.AppUtils;
import com.tallatix.NotificationInfo;
import com.tallatix.RawResourceIds;
import com.tallatix.sound.SoundPlayer;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.util.Logger;

/**
 * show adds the overlay to the WindowManager on first use, then later only makes it visible and
 * resumes it, while hide makes it invisible and pauses it, so the same view is reused. The locked
 * and suspended flags gate these calls, and CallStateMonitor updates them. Any failure in show,
 * hide or dispatchEvent tears the overlay down through removeLockscreen, so the next show builds a
 * new one.
 */
public class LockscreenManager {

	private static final String TAG = LockscreenManager.class.getName();

	private static SlidingLockscreenView lockscreenView;

	private static boolean locked = false;
	private static boolean suspended = false;

	/**
	 * Written by CallStateMonitor after each call-state callback, so it holds the previous state
	 * when the next one arrives.
	 */
	static int lastCallState = TelephonyManager.CALL_STATE_IDLE;

	/**
	 * Returns without doing anything while a call has suspended the lockscreen.
	 */
	public static void show(Context c) {
		if (suspended)
			return;

		WindowManager wm = (WindowManager) c.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		try {
            // An ImmersiveActivity is started on every show, and hide finishes it again.
            Intent i = new Intent(c, ImmersiveActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(i);

			// A view that already exists is only resumed and made visible; a fresh one is built
			// only after removeLockscreen has cleared it.
			if (lockscreenView != null) {
				if (lockscreenView.isPaused()){
					lockscreenView.resumeLockscreen();
				}
				lockscreenView.setVisibility(View.VISIBLE);
			}
			else {
				boolean isShowingShortcuts = AppUtils.isLockerPro(c); 
				lockscreenView = new LockscreenWindowView(c, isShowingShortcuts, c);

				// A full-screen system overlay that is shown over the keyguard and dismisses it,
				// and that does not take key focus.
				WindowManager.LayoutParams params = new WindowManager.LayoutParams(
						WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
								| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
								| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
								| WindowManager.LayoutParams.FLAG_FULLSCREEN
								| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
								| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						PixelFormat.TRANSPARENT);

				wm.addView(lockscreenView, params);
                lockscreenView.startLockscreen();
			}

			// Set only after the view is in place; if anything above throws, the catch removes the
			// lockscreen, which also sets this back to false.
			locked = true;

			if (stateListener != null) {
				stateListener.onStateChanged(locked);
			}
		} catch (final Exception e) {
			removeLockscreen(c);
			Crashlytics.logException(e);
			Logger.logError(TAG, e.getMessage(), e);
		}
	}


	/**
	 * Forwards a notification to the overlay view. It does nothing when no view exists, and any
	 * failure removes the whole lockscreen.
	 */
	public static void dispatchEvent(Context c, NotificationInfo notfication) {
		if (lockscreenView != null){
            try {
                lockscreenView.addNotification(notfication);
            } catch (final Exception e) {
                removeLockscreen(c);
                Crashlytics.logException(e);
                Logger.logError(TAG, e.getMessage(), e);
            }
        }
	}

	/**
	 * Keeps the view attached, only invisible and paused, so the next show can resume it cheaply.
	 * Unlike show, this runs even while suspended.
	 */
	public static void hide(Context c) {
		// The unlock sound plays before anything else, even when no view exists.
		if (PreferenceUtils.getBooleanPref(c, "pref_lockscreen_unlocksound")){
			new SoundPlayer().playRawResource(c, RawResourceIds.unlock);
		}
		WindowManager wm = (WindowManager) c.getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		try {
			if (lockscreenView != null) {
				lockscreenView.setVisibility(View.INVISIBLE);
                lockscreenView.pauseLockscreen();
			}
			if (ImmersiveActivity.getInstance() != null)
				ImmersiveActivity.getInstance().finish();

			locked = false;

			if (stateListener != null) {
				stateListener.onStateChanged(locked);
			}
		} catch (final Exception e) {
			removeLockscreen(c);
			Crashlytics.logException(e);
			Logger.logError(TAG, e.getMessage(), e);
		}
	}

	public static void removeLockscreen(Context c) {
		final WindowManager wm = (WindowManager) c.getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);

		try {
			// Any failure here is ignored, so teardown still clears the view and the flag below.
			wm.removeViewImmediate(lockscreenView);
		} catch (final Exception e) {
			// Nothing to do here
		}
		// Clearing the reference makes the next show build and attach a new view.
		if (lockscreenView != null) {
            lockscreenView.stopLockscreen();
		    lockscreenView = null;
		}
		// Without its window nothing is locked (an alarm's removal must not leave isLocked true).
		locked = false;
	}

	/**
	 * Each call registers a new CallStateMonitor with its own pendingShow state.
	 */
	public static void registerPhoneListener(Context c) {
		final TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);

		tm.listen(new CallStateMonitor(c), PhoneStateListener.LISTEN_CALL_STATE);
	}

	public static boolean isLocked() {
		return locked;
	}

	/**
	 * Holds only one listener; setStateListener replaces it, and null turns notifications off.
	 */
	private static LockscreenStateListener stateListener;

	public static void setStateListener(LockscreenStateListener listener) {
		LockscreenManager.stateListener = listener;
	}

	public static void setSuspended(boolean _suspended) {
		LockscreenManager.suspended = _suspended;
	}

}
