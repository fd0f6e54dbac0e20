/*
 * Stores the chosen value of a list preference as an int under a fixed key and shows the matching
 * entry text as the summary.
 */
package com.tallatix.preference;

import android.preference.ListPreference;
import android.preference.Preference;

class IntChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;
    final String key;

    IntChangeListener(SettingsFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a decimal integer string such as "3"; otherwise Integer.valueOf throws
        // NumberFormatException.
        PreferenceUtils.setInt(fragment.context, key, Integer.valueOf(newValue.toString()));
        // The cast requires the preference to be a ListPreference. Its entry for the new value
        // becomes the summary.
        preference.setSummary(SettingsFragment.getEntryForValue((ListPreference) preference, newValue.toString()));
        return true;
    }
}
