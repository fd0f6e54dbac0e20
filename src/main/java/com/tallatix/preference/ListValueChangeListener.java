package com.tallatix.preference;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Stores the chosen list value as a string, then updates the summary and calls the optional
 * callback. With a prefix the key is "prefix:key", the same form PreferenceUtils uses for scoped
 * reads.
 */
class ListValueChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment owner;
    final String prefix;
    final String key;
    final ValueCallback callback;

    ListValueChangeListener(SettingsFragment fragment, String str, String str2, ValueCallback valueCallback) {
        this.owner = fragment;
        this.prefix = str;
        this.key = str2;
        this.callback = valueCallback;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        if (this.prefix != null) {
            PreferenceUtils.setString(this.owner.context, this.prefix + ":" + this.key, obj.toString());
        } else {
            PreferenceUtils.setString(this.owner.context, this.key, obj.toString());
        }
        preference.setSummary(SettingsFragment.getEntryForValue((ListPreference) preference, obj.toString()));
        if (this.callback != null) {
            this.callback.onValueChanged(obj);
        }
        // Returning true lets the ListPreference keep the new value as well.
        return true;
    }
}
