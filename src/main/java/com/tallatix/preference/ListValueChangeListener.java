/*
 * Change handler for a ListPreference that stores the new value as a string. It uses "prefix:key"
 * when a prefix is given and the bare key otherwise, then updates the summary to the matching
 * entry.
 */
package com.tallatix.preference;

import android.preference.ListPreference;
import android.preference.Preference;

class ListValueChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment owner;
    final String prefix;
    final String key;
    final ValueCallback callback;

    ListValueChangeListener(SettingsFragment fragment, String prefix, String key, ValueCallback callback) {
        this.owner = fragment;
        this.prefix = prefix;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (this.prefix != null) {
            PreferenceUtils.setString(this.owner.context, this.prefix + ":" + this.key, newValue.toString());
        } else {
            PreferenceUtils.setString(this.owner.context, this.key, newValue.toString());
        }
        preference.setSummary(SettingsFragment.getEntryForValue((ListPreference) preference, newValue.toString()));
        // The optional callback runs last, after the value is stored and the summary is set, and
        // it receives the raw new value.
        if (this.callback != null) {
            this.callback.onValueChanged(newValue);
        }
        return true;
    }
}
