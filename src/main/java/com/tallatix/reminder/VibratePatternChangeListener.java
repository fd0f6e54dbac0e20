package com.tallatix.reminder;

import android.preference.ListPreference;
import android.preference.Preference;

import com.tallatix.preference.PreferenceUtils;

class VibratePatternChangeListener implements Preference.OnPreferenceChangeListener {
    final ReminderPreferenceFragment fragment;

    VibratePatternChangeListener(ReminderPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The value is written through PreferenceUtils, and returning true also lets the preference
        // store it; the summary shows the matching entry label.
        PreferenceUtils.setString(fragment.context, "pref_reminder_vibrate_pattern", newValue.toString());
        preference.setSummary(ReminderPreferenceFragment.getEntryForValue((ListPreference)preference, newValue.toString()));
        return true;
    }
}
