/*
 * Static helpers over the app's SharedPreferences, obtained from AppUtils.getPreferences.
 * Per-scope settings live under "scope:key" names; getTickerBackgroundColor, for example, uses the
 * notification's package name as the scope. Defaults come from string resources named key plus
 * "_default", and in the free version a "_lite_default" resource replaces them. The typed getters
 * that fall back to these defaults also repair type clashes: on ClassCastException they log, use
 * the default and overwrite the stored value. The higher-level getters combine a scoped tri-state
 * int, where -1 defers to a global preference, with that global setting.
 */
package com.tallatix.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.tallatix.AppUtils;
import com.tallatix.NotificationInfo;
import com.tallatix.system.DeviceUtils;
import com.tallatix.util.BitmapHelper;
import com.tallatix.util.Logger;

public class PreferenceUtils {

    private static final String TAG = PreferenceUtils.class.getName();

    /**
     * Each setter rejects a null key before touching the editor, then writes one value with
     * commit, which saves synchronously; commit's boolean result is ignored.
     */
    public static void setBoolean(Context context, String key, boolean value) {
        if (key == null) {
            throw new IllegalArgumentException("Preference can't be null !");
        }
        SharedPreferences.Editor edit = AppUtils.getPreferences(context).edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static void setString(Context context, String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Preference can't be null !");
        }
        SharedPreferences.Editor edit = AppUtils.getPreferences(context).edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static void setInt(Context context, String key, int value) {
        if (key == null) {
            throw new IllegalArgumentException("Preference can't be null !");
        }
        SharedPreferences.Editor edit = AppUtils.getPreferences(context).edit();
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * The scoped setters only build the name: scope "com.example" and key "pref_a" give
     * "com.example:pref_a".
     */
    public static void setScopedString(Context context, String scope, String key, String value) {
    	setString(context, scope + ":" + key, value);
    }

    public static void setScopedBoolean(Context context, String scope, String key, boolean value) {
    	setBoolean(context, scope + ":" + key, value);
    }

    public static void setScopedInt(Context context, String scope, String key, int value) {
    	setInt(context, scope + ":" + key, value);
    }

    public static String getScopedString(Context context, String scope, String key) {
        String value;
        try {
            // The default is resolved on every call, even when a value is stored. Because
            // getDefaultValue ignores scope, scoped keys share the unscoped resource default.
            value = AppUtils.getPreferences(context).getString(scope + ":" + key, getDefaultValue(context, scope, key));
        }catch(ClassCastException e) {
            Logger.logWarn(TAG, "Wrong preference format :", e);
            value = getDefaultValue(context, scope, key);
            // Overwriting the mistyped entry means the next read finds a String and no longer
            // throws.
            setScopedString(context, scope, key, value);
        }
        return value;
    }

    public static boolean getScopedBoolean(Context context, String scope, String key) {
        boolean value;
        try {
            // A missing resource default parses as false, since Boolean.parseBoolean returns false
            // for null.
            value = AppUtils.getPreferences(context).getBoolean(scope + ":" + key, Boolean.parseBoolean(getDefaultValue(context, scope, key)));
        }catch(ClassCastException e) {
            Logger.logWarn(TAG, "Wrong preference format :", e);
            value = Boolean.parseBoolean(getDefaultValue(context, scope, key));
            setScopedBoolean(context, scope, key, value);
        }
        return value;
    }

    public static int getScopedInt(Context context, String scope, String key) {
        int value;
        try {
            // The default comes from getColor, so the key needs a "_default" resource. A value
            // containing "#" becomes a color int, and anything else becomes a decimal int.
            value = AppUtils.getPreferences(context).getInt(scope + ":" + key, getColor(context, scope, key));
        }catch(ClassCastException e) {
            Logger.logWarn(TAG, "Wrong preference format :", e);
            value = getColor(context, scope, key);
            setScopedInt(context, scope, key, value);
        }
        return value;
    }

    public static int getScopedInt(Context context,String scope, String key, int defaultValue) {
        // Unlike the three-argument overload, this one has no ClassCastException recovery, so a
        // mistyped entry throws to the caller.
        return AppUtils.getPreferences(context).getInt(scope + ":" + key, defaultValue);
    }

    public static String getStringPref(Context context, String key) {
        String value;
        try {
            // The default is null when no resource exists, so this can return null.
            value = AppUtils.getPreferences(context).getString(key, getDefaultString(
                    context, key));
        }catch(ClassCastException e) {
            Logger.logWarn(TAG, "Wrong preference format :", e);
            value = getDefaultString(context, key);
            setString(context, key, value);
	}
        return value;
    }

    /**
     * This getter and the two boolean getters below skip resource defaults and type recovery and
     * use the caller's fallback as it is.
     */
    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        return AppUtils.getPreferences(context).getString(key, defaultValue);
    }

    public static boolean getBooleanPref(Context context, String key) {
        boolean value;
        try {
            value = AppUtils.getPreferences(context).getBoolean(key, Boolean.parseBoolean(
                    getDefaultString(context, key)));
        }catch(ClassCastException e) {
            Logger.logWarn(TAG, "Wrong preference format :", e);
            value = Boolean.parseBoolean(getDefaultString(
                    context, key));
            setBoolean(context, key, value);
	}
        return value;
    }

    public static boolean getBooleanOrDefault(Context context, String key, boolean defaultValue) {
        return AppUtils.getPreferences(context).getBoolean(key, defaultValue);
    }

    public static boolean getBooleanOrFalse(Context context, String key) {
        return AppUtils.getPreferences(context).getBoolean(key, false);
    }

    public static int getIntPref(Context context, String key) {
        int value;
        try {
            // Integer defaults go through getColor, so a default such as "#000000" is returned as
            // its ARGB int; that is how "pref_ticker_background" is read with this getter.
            value = AppUtils.getPreferences(context).getInt(key, getDefaultInt(
                    context, key));
        }catch(ClassCastException e) {
            Logger.logWarn(TAG, "Wrong preference format :", e);
            value = getDefaultInt(context, key);
            setInt(context, key, value);
        }
        return value;
    }
    

    public static String getDefaultString(Context context, String key) {
        return getDefaultValue(context, null, key);
    }
    
    public static int getDefaultInt(Context context, String key) {
        return getColor(context, null, key);
    }
    
    /**
     * Returns null when neither resource exists; the scope argument plays no part in the lookup.
     */
    public static String getDefaultValue(Context context, String scope, String key) {
        String defaultValue = null;
        int defaultIdentifier = 0;
        int freeDefaultIdentifier = 0;

	// getIdentifier takes a fully qualified "package:string/name" and returns 0 when the resource
	// is absent; key "pref_display_wake", for example, looks up "pref_display_wake_default".
	defaultIdentifier = context.getResources().getIdentifier(
		context.getPackageName() + ":string/" + key + "_default", null, null);

	if (defaultIdentifier != 0) {
        	defaultValue = context.getString(defaultIdentifier);
	}

        // The free version may override the default with a "_lite_default" resource
        if (AppUtils.isFreeVersion(context)) {
            freeDefaultIdentifier = context.getResources().getIdentifier(
                    context.getPackageName() + ":string/" + key + "_lite_default", null, null);
            // When both resources exist, the lite value wins because it is assigned last.
            if (freeDefaultIdentifier != 0) {
                defaultValue = context.getString(freeDefaultIdentifier);
              }
        }

        return defaultValue;
    }

    public static int getColor(Context context, String scope, String key) {
        String defaultValue = getDefaultValue(context, scope, key);
	int result;

	// Any "#" in the text selects Color.parseColor, so "#FF0000" gives opaque red; otherwise "-1"
	// parses to -1. A null default, from a key with no resource, throws NullPointerException on
	// contains.
	if (defaultValue.contains("#")) {
        	result = Color.parseColor(defaultValue);
	}
	else {
        	result = Integer.parseInt(defaultValue);
	}

        return result;
    }

    public static boolean isWakeScreen(Context context, String scope) {
        // The scoped int is a tri-state: 2 gives false, 1 gives true, and -1 falls back to the
        // global "pref_display_wake" boolean. Any other value, such as 0, gives false. The scoped
        // value is read up to three times.
        return getScopedInt(context, scope, "pref_spec_display_wake_screen") != 2
                &&  (getScopedInt(context, scope, "pref_spec_display_wake_screen") == 1
                || (getScopedInt(context, scope, "pref_spec_display_wake_screen") == -1
                && getBooleanPref(context, "pref_display_wake")));
    }

    public static int getBannerTimeout(Context context, String scope) {
    	int value = getScopedInt(context, scope, "pref_spec_banner_timeout");
        // -1 means inherit: it returns the global "pref_banner_timeout3" int, while a value such
        // as 5000 is returned as it is.
        return value == -1 ? getIntPref(context, "pref_banner_timeout3") : value;
    }

    public static boolean isSoundNotification(Context context, String scope) {
        // Same tri-state rule as isWakeScreen, with "pref_sound_notification" as the global
        // fallback.
        return getScopedInt(context, scope, "pref_spec_sound_notification") != 2
                && (getScopedInt(context, scope, "pref_spec_sound_notification") == 1
                || (getScopedInt(context, scope, "pref_spec_sound_notification") == -1
                && getBooleanPref(context, "pref_sound_notification")));
    }

    public static String getDisplayPrivacy(Context context, String scope) {
        // The scoped string "default" defers to the global "pref_display_privacy", and any other
        // scoped value wins. A null scoped value throws on equals.
        return !getScopedString(context, scope, "pref_spec_display_privacy").equals("default")
                ? getScopedString(context, scope, "pref_spec_display_privacy")
                : getStringPref(context, "pref_display_privacy");
    }

    public static boolean isVibrateNotification(Context context, String scope) {
        // Same tri-state rule, with "pref_sound_vibrate_notification" as the fallback.
        return getScopedInt(context, scope, "pref_spec_sound_vibrate_notification") != 2
                && (getScopedInt(context, scope, "pref_spec_sound_vibrate_notification") == 1
                || (getScopedInt(context, scope, "pref_spec_sound_vibrate_notification") == -1
                && getBooleanPref(context, "pref_sound_vibrate_notification")));
    }

    public static int getNotificationMaxLines(Context context) {
        String string = getStringPref(context, "pref_notification_maxlines");
        // Empty, null or non-digit text falls back to the resource default. isDigitsOnly rejects
        // signs, so "-3" falls back as well, while "5" gives 5. The isEmpty check is needed
        // because isDigitsOnly accepts an empty string.
        if (string == null || TextUtils.isEmpty(string) || !TextUtils.isDigitsOnly(string)) {
            return Integer.parseInt(getDefaultString(context, "pref_notification_maxlines"));
        }
        return Integer.parseInt(string);
    }

    public static int getTickerBackgroundColor(Context context, NotificationInfo notificationInfo) {
        int dominantColor = Color.BLACK;
        // The checks run in order. The app's own notifications with a non-zero color use that
        // color first, ahead of any auto or custom setting.
        if (notificationInfo.packageName.equals(context.getPackageName()) && notificationInfo.color != 0) {
            dominantColor = notificationInfo.color;
        } else if (getScopedInt(context, notificationInfo.packageName,
                "pref_spec_ticker_background_auto") == 1
                || (getScopedInt(context, notificationInfo.packageName,
                "pref_spec_ticker_background_auto") == -1
                && getBooleanPref(context, "pref_ticker_background_color_auto"))) {
            // Auto mode applies when the scoped value is 1, or when it is -1 and the global auto
            // flag is set. The icon bitmap is built here even when the notification's own color
            // ends up being used.
            Bitmap bitmap = BitmapHelper.toBitmap(DeviceUtils.getAppIcon(context, notificationInfo.packageName));
            if (notificationInfo.color != 0) {
                dominantColor = notificationInfo.color;
            } else if (bitmap != null) {
                dominantColor = BitmapHelper.getDominantColor(bitmap);
                if (dominantColor == 0) {
                    dominantColor = Color.BLACK;
                }
            }
        } else if (getScopedBoolean(context, notificationInfo.packageName,
                "pref_spec_ticker_background_custom")) {
            // Without auto mode, a scoped custom flag selects the scoped color; otherwise the
            // global "pref_ticker_background" int is used.
            dominantColor = getScopedInt(context, notificationInfo.packageName,
                    "pref_spec_ticker_background");
        } else {
            dominantColor = PreferenceUtils.getIntPref(context, "pref_ticker_background");
        }
        return dominantColor;
    }

    public static boolean isTickerHeadsUpDisabled(Context context, String key) {
        // && binds tighter than ||, so 1 gives true, -1 uses the global
        // "pref_ticker_headsup_disable" flag, and any other value gives false. The key parameter
        // serves as the scope.
        return getScopedInt(context, key,
                "pref_spec_ticker_headsup_disable") == 1
                || getScopedInt(context, key, "pref_spec_ticker_headsup_disable") == -1
                && getBooleanPref(context, "pref_ticker_headsup_disable");
    }
}
