/*
 * Persists a preference change as a boolean under the key given at construction, then accepts the
 * change.
 */
package com.tallatix.preference;

import android.content.Context;
import android.preference.Preference;

class BooleanChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;
    final Context context;
    final String key;

    BooleanChangeListener(SettingsFragment fragment, Context context, String key) {
        this.fragment = fragment;
        this.context = context;
        this.key = key;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only a value whose string form is exactly "true" stores true; "false" or any other text
        // stores false.
        if (newValue.toString().equals("true")) {
            PreferenceUtils.setBoolean(context, key, true);
        } else {
            PreferenceUtils.setBoolean(context, key, false);
        }
        // Returning true lets the framework apply the new value to the widget as well.
        return true;
    }
}
