/*
 * Commits the new downtime day set to the preferences returned by AppConfig, then sets the row
 * summary through formatDowntimeDays; returning true lets the list preference keep the new
 * selection.
 */
package com.tallatix.advanced;

import android.preference.Preference;

import com.tallatix.AppConfig;

import java.util.Set;

class DowntimeDaysChangeListener implements Preference.OnPreferenceChangeListener {
    final AdvancedSettingsFragment fragment;

    DowntimeDaysChangeListener(AdvancedSettingsFragment f) {
        fragment = f;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AppConfig.getPreferences(fragment.context).edit().putStringSet("pref_downtime_days", (Set) newValue)
                .commit();
        preference.setSummary(fragment.formatDowntimeDays((Set<String>) newValue));
        return true;
    }
}
