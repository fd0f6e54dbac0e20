/*
 * Turns stored vibration pattern strings into millisecond arrays and plays them with the system
 * Vibrator. A pattern string is "default", which defers to the global setting, "custom", which
 * uses the stored custom text, or a comma-separated list of numbers. parsePattern resolves the
 * keywords and splits the numbers, and vibratePattern plays the result unless the ringer is
 * silent. getPatternForApp picks the string for one notification, letting a per-app setting
 * override the global one.
 */
package com.tallatix.sound;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.text.TextUtils;

import com.tallatix.NotificationInfo;
import com.tallatix.preference.PreferenceUtils;

public class VibrationUtils {

    /**
     * "custom" is turned into the custom text here; any other key, including "default", is
     * resolved by parsePattern. A repeat of -1 plays the pattern once.
     */
    public static void vibrateForKey(Context context, String key) {
        if (key.equals("custom")) // Custom pattern
            vibratePattern(
                    context,
                    parsePattern(context, PreferenceUtils.getStringPref(context, "pref_sound_vibrate_patern_custom")),
                    -1);
        else // All predefined patterns
            vibratePattern(
                    context,
                    parsePattern(context, key),
                    -1);
    }

    private static void vibratePattern(Context context, long[] pattern, int repeat) {
        // A null pattern, which parsePattern returns for an empty string, is ignored.
        if (pattern == null) return;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Do not vibrate in silent mode.
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
            // A single number is a plain duration, so "500" vibrates once for 500 ms; longer
            // arrays alternate off and on times starting with a delay, so "0,200,100,200" gives
            // two 200 ms pulses.
            if (pattern.length == 1) {
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(pattern[0]);
            } else {
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(pattern, repeat);
            }
        }
    }

    public static void cancelVibration(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
    }

    public static long[] parsePattern(Context context, String pattern) {
        long[] parsedPattern = null;
        // "default" is replaced by the global pattern setting, and a global "custom" by its text.
        if (pattern.equals("default"))
            pattern = PreferenceUtils.getStringPref(context, "pref_sound_vibrate_patern");
        // Checked after the default substitution so that a global setting of "custom" also
        // resolves; for example "default" with global "custom" and custom text "100,50" yields
        // {100, 50}.
        if (pattern.equals("custom"))
            pattern = PreferenceUtils.getStringPref(context, "pref_sound_vibrate_patern_custom");
        if (!TextUtils.isEmpty(pattern)) {
            // Every non-empty part must be a bare number; any other part makes Long.parseLong
            // throw NumberFormatException to the caller.
            String[] parsed = pattern.split(",");
            parsedPattern = new long[parsed.length];
            int i = 0;
            for (String string : parsed) {
                // An empty element (",500" or "0,,5", which the editor lets through) counts as 0.
                parsedPattern[i] = TextUtils.isEmpty(string) ? 0 : Long.parseLong(string);
                i++;
            }
        }
        return parsedPattern;
    }

    /**
     * Returns pattern text rather than an array, with a global or per-app "custom" already
     * replaced by its custom string; a per-app "default" keeps the global choice, which
     * parsePattern can resolve later.
     */
    public static String getPatternForApp(Context context, NotificationInfo ninfo) {
        String setPattern = PreferenceUtils.getStringPref(context, "pref_sound_vibrate_patern");
        if (setPattern.equals("custom")) setPattern = PreferenceUtils.getStringPref(context, "pref_sound_vibrate_patern_custom");
        // Override by application preference
        if (!PreferenceUtils.getScopedString(context, ninfo.packageName, "pref_spec_sound_vibrate_pattern").equals("default"))
            if (PreferenceUtils.getScopedString(context, ninfo.packageName, "pref_spec_sound_vibrate_pattern").equals("custom"))
                setPattern = PreferenceUtils.getScopedString(context, ninfo.packageName, "pref_sound_vibrate_patern_custom");
            else
                setPattern = PreferenceUtils.getScopedString(context, ninfo.packageName, "pref_spec_sound_vibrate_pattern");

        return setPattern;
    }
}
