/*
 * Passes the fragment's current activity to IntentHelper.rateApp when the rate row is clicked, and
 * returns true so the click counts as handled.
 */
package com.tallatix.about;

import android.preference.Preference;

import com.tallatix.preference.IntentHelper;

class RateClickListener implements Preference.OnPreferenceClickListener{
    final AboutSettingsFragment fragment;

    RateClickListener(final AboutSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        IntentHelper.rateApp(fragment.getActivity());
        return true;
    }
}
