package com.tallatix.advanced;

import android.preference.Preference;

import com.tallatix.preference.PreferenceUtils;

/**
 * Saves the new seek bar value as an int in PreferenceUtils. Returning true lets the preference
 * keep the change.
 */
class HomescreenTimeoutListener implements Preference.OnPreferenceChangeListener {
    final AdvancedSettingsFragment fragment;

    HomescreenTimeoutListener(AdvancedSettingsFragment f) {
        fragment = f;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        PreferenceUtils.setInt(fragment.context, "pref_advanced_homescreen_timeout",
                Integer.parseInt(newValue.toString()));
        return true;
    }
}
