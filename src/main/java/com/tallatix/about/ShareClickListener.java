/*
 * Passes the fragment's current activity to IntentHelper.shareApp when the share row is clicked,
 * and returns true so the click counts as handled.
 */
package com.tallatix.about;

import android.preference.Preference;

import com.tallatix.preference.IntentHelper;

class ShareClickListener implements Preference.OnPreferenceClickListener{
    final AboutSettingsFragment fragment;

    ShareClickListener(final AboutSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        IntentHelper.shareApp(fragment.getActivity());
        return true;
    }
}
