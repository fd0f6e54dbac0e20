/*
 * Opens a radial time picker for the downtime start when its row is clicked, preset to the stored
 * time or "23:00", and hands the chosen time to StartTimeSetListener. That listener updates the
 * row kept in this object's preference field.
 */
package com.tallatix.downtime;

import android.preference.Preference;
import android.text.TextUtils;

import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;

class StartTimeClickListener implements Preference.OnPreferenceClickListener{
    final DowntimeSettingsFragment fragment;
    final Preference preference;

    StartTimeClickListener(final DowntimeSettingsFragment fragment, final Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        RadialTimePickerDialogFragment rtpd = new RadialTimePickerDialogFragment();

        String startTime = com.tallatix.preference.PreferenceUtils
                .getStringOrDefault(fragment.context, "pref_downtime_start", "23:00");
        // A stored value must have the form "hours:minutes"; an empty one leaves the picker at its
        // own initial time.
        if (!TextUtils.isEmpty(startTime)) {
            String[] time = startTime.split(":");
            rtpd.setStartTime(Integer.parseInt(time[0]),
                    Integer.parseInt(time[1]));
        }

        rtpd.setOnTimeSetListener(new StartTimeSetListener(this));
        rtpd.show(fragment.getFragmentManager(), "start");
        // Returning false leaves the click unconsumed, so the preference's default click handling
        // still runs.
        return false;
    }
}
