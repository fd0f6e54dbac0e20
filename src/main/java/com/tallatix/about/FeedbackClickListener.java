/*
 * Shows the contact dialog from IntentHelper for the fragment's current activity when the feedback
 * row is clicked, and reports the click as handled.
 */
package com.tallatix.about;

import android.preference.Preference;

import com.tallatix.preference.IntentHelper;

class FeedbackClickListener implements Preference.OnPreferenceClickListener{
    final AboutSettingsFragment fragment;

    FeedbackClickListener(final AboutSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        IntentHelper.showContactDialog(fragment.getActivity());
        return true;
    }
}
