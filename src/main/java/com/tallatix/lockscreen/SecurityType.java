/*
 * Reads the chosen security type and its stored secrets from preferences.
 */
package com.tallatix.lockscreen;

import android.content.Context;

import com.tallatix.AppUtils;
import com.tallatix.preference.PreferenceUtils;

/**
 * Types of security
 */
public enum SecurityType {
	NONE, PIN, PATTERN;

	/**
	 * Only the exact strings "pin" and "pattern" are matched; any other stored value maps to NONE.
	 */
	public static SecurityType fromPreferences(Context c) {
		final String setting = PreferenceUtils.getStringPref(c,
				"pref_lockscreen_security");
		if (setting.equals("pin")) {
			return PIN;
		} else if (setting.equals("pattern")) {
			return PATTERN;
		} else {
			return NONE;
		}
	}

	/**
	 * Returns an empty string when no PIN is stored; getPattern does the same for patterns.
	 */
	public static String getPin(Context c) {
		return AppUtils.getPreferences(c).getString("security_pin", "");
	}

	public static String getPattern(Context c) {
		return AppUtils.getPreferences(c).getString("security_pattern", "");
	}
}
