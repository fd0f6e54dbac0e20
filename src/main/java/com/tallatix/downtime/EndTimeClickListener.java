/*
 * Opens a radial time picker for the downtime end when its row is clicked, preset to the stored
 * time or "07:00", and hands the chosen time to EndTimeSetListener. That listener updates the row
 * held in this object's preference field, not the click argument.
 */
package com.tallatix.downtime;

import android.preference.Preference;
import android.text.TextUtils;

import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;

class EndTimeClickListener implements Preference.OnPreferenceClickListener{
    final DowntimeSettingsFragment fragment;
    final Preference preference;

    EndTimeClickListener(final DowntimeSettingsFragment fragment, final Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        RadialTimePickerDialogFragment rtpd = new RadialTimePickerDialogFragment();

        String endTime = com.tallatix.preference.PreferenceUtils
                .getStringOrDefault(fragment.context, "pref_downtime_end", "07:00");
        // A stored value must have the form "hours:minutes"; an empty one leaves the picker at its
        // own initial time.
        if (!TextUtils.isEmpty(endTime)) {
            String[] time = endTime.split(":");
            rtpd.setStartTime(Integer.parseInt(time[0]),
                    Integer.parseInt(time[1]));
        }

        rtpd.setOnTimeSetListener(new EndTimeSetListener(this));
        rtpd.show(fragment.getFragmentManager(), "end");
        // Returning false leaves the click unconsumed, so the preference's default click handling
        // still runs.
        return false;
    }
}
