/*
 * Mirrors a checkbox toggle into app preferences, then notifies an optional callback, and always
 * accepts the change. With a section the stored key is "section:key"; otherwise the bare key is
 * used.
 */
package com.tallatix.preference;

import android.preference.Preference;

class CheckBoxChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;
    final String section;
    final String key;
    final ValueCallback callback;

    CheckBoxChangeListener(SettingsFragment fragment, String section, String key, ValueCallback callback) {
        this.fragment = fragment;
        this.section = section;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Example: section "alarm" with key "vibrate" writes the boolean under "alarm:vibrate".
        // bindCheckBoxPreference passes a null section for unscoped boxes.
        if (section != null) {
            if (newValue.toString().equals(Boolean.TRUE.toString())) {
                PreferenceUtils.setBoolean(fragment.context, section + ":" + key, true);
            } else {
                PreferenceUtils.setBoolean(fragment.context, section + ":" + key, false);
            }
        } else {
            if (newValue.toString().equals(Boolean.TRUE.toString())) {
                PreferenceUtils.setBoolean(fragment.context, key, true);
            } else {
                PreferenceUtils.setBoolean(fragment.context, key, false);
            }
        }

        // The callback runs only after the store call has returned, and it gets the raw newValue.
        // A null callback is skipped.
        if (callback != null) {
            callback.onValueChanged(newValue);
        }
        return true;
    }
}
