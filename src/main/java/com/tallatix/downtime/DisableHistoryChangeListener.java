/*
 * Reacts to the history-disable checkbox. It stores the new flag under "pref_history_disable",
 * wipes the stored notification history when disabling, and then asks the host activity to refresh
 * its history section; that host must be a MainActivity for the cast to succeed.
 */
package com.tallatix.downtime;

import android.preference.Preference;

import com.tallatix.MainActivity;
import com.tallatix.history.NotificationHistory;
import com.tallatix.preference.PreferenceUtils;

class DisableHistoryChangeListener implements
        Preference.OnPreferenceChangeListener {
    final DowntimeSettingsFragment fragment;

    DisableHistoryChangeListener(final DowntimeSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Comparing string forms accepts either a Boolean or the string "true"; any other value is
        // treated as enabling history.
        if (newValue.toString().equals(Boolean.TRUE.toString())) {
            // Disable the history service
            PreferenceUtils.setBoolean(fragment.context, "pref_history_disable", true);

            // Purge the old items
            NotificationHistory history =
                    NotificationHistory.getInstance(fragment.context);
            // The shared history instance is opened before it is cleared and closed afterwards.
            history.open();
            history.clear();
            history.close();
        } else {
            // Enable the history service
            PreferenceUtils.setBoolean(fragment.context, "pref_history_disable", false);
        }

        // Refresh the history section if visible
        ((MainActivity) fragment.getActivity()).refreshHistory();

        // Returning true lets the checkbox accept and display the new state.
        return true;
    }
}
