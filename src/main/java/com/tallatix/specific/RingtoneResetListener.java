/*
 * Clears the app's custom ringtone when the reset preference is clicked.
 */
package com.tallatix.specific;

import android.preference.Preference;

import com.tallatix.preference.PreferenceUtils;
import com.tallatix.sound.RingtoneUtils;

class RingtoneResetListener implements Preference.OnPreferenceClickListener {
    final AppSettingsFragment fragment;
    final Preference uriPreference;

    RingtoneResetListener(final AppSettingsFragment fragment, Preference uriPreference) {
        this.fragment = fragment;
        this.uriPreference = uriPreference;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Store empty uri
        String newUri = "";
        // An empty URI is stored rather than removing the key. The summary is then recomputed from
        // the same scoped key, "pkg:pref_spec_sound_ringtone_uri".
        PreferenceUtils.setScopedString(fragment.context, fragment.packageName, "pref_spec_sound_ringtone_uri", newUri);

        // Assign the summary
        uriPreference.setSummary(RingtoneUtils.getRingtoneTitle(fragment.context, fragment.packageName + ":pref_spec_sound_ringtone_uri"));
        return true;
    }
}
