/*
 * Opens the rate dialog from IntentHelper for the fragment's current activity when the version row
 * is clicked, and returns true to mark the click as handled.
 */
package com.tallatix.about;

import android.preference.Preference;

import com.tallatix.preference.IntentHelper;

class AppVersionClickListener implements
        Preference.OnPreferenceClickListener {
    final AboutSettingsFragment fragment;

    AppVersionClickListener(final AboutSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        IntentHelper.showRateDialog(fragment.getActivity());
        return true;
    }
}
