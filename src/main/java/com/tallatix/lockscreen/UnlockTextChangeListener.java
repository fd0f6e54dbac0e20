/*
 * Handles edits to the unlock-text preference. It mirrors the new value into the preference
 * summary and writes it through PreferenceUtils under pref_lockscreen_unlock_text.
 */
package com.tallatix.lockscreen;

import android.preference.EditTextPreference;
import android.preference.Preference;

import com.tallatix.preference.PreferenceUtils;

class UnlockTextChangeListener implements Preference.OnPreferenceChangeListener {

    final LockscreenPreferenceFragment fragment;
    final EditTextPreference preference;

    UnlockTextChangeListener(LockscreenPreferenceFragment fragment, EditTextPreference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        this.preference.setSummary(newValue.toString());
        PreferenceUtils.setString(fragment.context, "pref_lockscreen_unlock_text", newValue.toString());
        // Returning true lets the preference framework also accept and persist the new value.
        return true;
    }
}
