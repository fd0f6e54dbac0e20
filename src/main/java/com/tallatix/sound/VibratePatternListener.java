/*
 * Saves a newly chosen vibrate pattern under pref_sound_vibrate_patern and shows the matching list
 * entry as the preference summary.
 */
package com.tallatix.sound;

import android.preference.ListPreference;
import android.preference.Preference;

import com.tallatix.preference.PreferenceUtils;

class VibratePatternListener implements Preference.OnPreferenceChangeListener {
    final SoundPreferenceFragment fragment;

    VibratePatternListener(SoundPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        PreferenceUtils.setString(fragment.context, "pref_sound_vibrate_patern", newValue.toString());
        preference.setSummary(SoundPreferenceFragment.getEntryForValue((ListPreference) preference, newValue.toString()));
        // Returning true also lets the ListPreference accept and persist the new value.
        return true;
    }
}
