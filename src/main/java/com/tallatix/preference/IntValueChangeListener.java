/*
 * Change handler for a ListPreference holding integers; it stores the parsed value and shows the
 * matching entry as the summary.
 */
package com.tallatix.preference;

import android.preference.ListPreference;
import android.preference.Preference;

class IntValueChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment owner;
    final String prefix;
    final String key;

    IntValueChangeListener(SettingsFragment fragment, String prefix, String key) {
        this.owner = fragment;
        this.prefix = prefix;
        this.key = key;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // With a prefix the key is scoped: prefix "com.example" and key "pref_x" store under
        // "com.example:pref_x". A non-numeric value makes parseInt throw NumberFormatException.
        if (this.prefix != null) {
            PreferenceUtils.setInt(this.owner.context, this.prefix + ":" + this.key, Integer.parseInt(newValue.toString()));
        } else {
            PreferenceUtils.setInt(this.owner.context, this.key, Integer.parseInt(newValue.toString()));
        }
        preference.setSummary(SettingsFragment.getEntryForValue((ListPreference) preference, newValue.toString()));
        return true;
    }
}
