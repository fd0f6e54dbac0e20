/*
 * When the downtime day selection changes, commits the new set of day values to shared preferences
 * and then rewrites the row's summary from that set through summarizeDays.
 */
package com.tallatix.downtime;

import android.preference.Preference;

import com.tallatix.AppUtils;

import java.util.Set;

class DowntimeDaysChangeListener implements Preference.OnPreferenceChangeListener{
    final DowntimeSettingsFragment fragment;

    DowntimeDaysChangeListener(final DowntimeSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AppUtils.getPreferences(fragment.context)
                .edit().putStringSet("pref_downtime_days", (Set<String>) newValue).commit();
        // Set the summary
        preference.setSummary(
                fragment.summarizeDays((Set<String>) newValue));

        // Returning true also lets the MultiSelectListPreference keep the new value.
        return true;
    }
}
