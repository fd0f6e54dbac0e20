/*
 * Writes the system screen-off timeout from this app's preferences: the home screen preference
 * when screen is "homescreen" and the lock screen one for any other value. Nothing is written when
 * AppUtils.isTicklr is true.
 */
package com.tallatix.system;

import android.content.Context;
import android.provider.Settings;

import com.tallatix.AppUtils;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.util.Logger;

public class ScreenTimeoutHelper {

	private final static String TAG = ScreenTimeoutHelper.class.getName();

	public static void applyScreenTimeout(Context context, String screen) {
		if (AppUtils.isTicklr(context)) {
			return;
		}

		if (screen.equals("homescreen")) {
			// The preference is in seconds and the setting in milliseconds, so 30 becomes 30000. A
			// preference of 0 stores 999999999 instead of 0, and the log prints the raw seconds.
			int value = PreferenceUtils.getIntPref(context, "pref_advanced_homescreen_timeout2") * 1000;
			if (value == 0) {
				Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 999999999);
			} else {
				Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, value);
			}
			Logger.logDebug(TAG, "Setting system screen timeout for home screen : " + PreferenceUtils.getIntPref(context, "pref_advanced_homescreen_timeout2"));
		} else {
			int value = PreferenceUtils.getIntPref(context, "pref_advanced_lockscreen_timeout2") * 1000;
			if (value == 0) {
				Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 999999999);
			} else {
				Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, value);
			}
			Logger.logDebug(TAG, "Setting system screen timeout for lock screen : " + PreferenceUtils.getIntPref(context, "pref_advanced_lockscreen_timeout2"));
		}
	}
}
