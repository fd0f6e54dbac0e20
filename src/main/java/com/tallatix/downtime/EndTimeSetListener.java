/*
 * Called when a time is chosen in the end picker: it saves the value under "pref_downtime_end" and
 * sets the end row's summary to the formatted time followed by the next-day label.
 */
package com.tallatix.downtime;

import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment.OnTimeSetListener;
import com.tallatix.StringIds;
import com.tallatix.preference.PreferenceUtils;

class EndTimeSetListener implements OnTimeSetListener {
    final EndTimeClickListener parent;

    EndTimeSetListener(final EndTimeClickListener parent) {
        this.parent = parent;
    }

    /**
     * Hours and minutes are joined without zero padding, so 7:05 is stored as "7:5", which
     * formatTime and EndTimeClickListener parse back to 7 and 5.
     */
    @Override
    public void onTimeSet(final RadialTimePickerDialogFragment dialog, final int hours, final int minutes) {
        // Save new preference value
        PreferenceUtils.setString(parent.fragment.context, "pref_downtime_end", hours + ":"
                + minutes);

        // Set the new summary
        String newEnd = parent.fragment.formatTime(hours + ":" + minutes);
        // The next-day label is added here as well, so the summary matches the one
        // DowntimeSettingsFragment.onCreate builds for the end row.
        newEnd += " " + parent.fragment.getString(StringIds.pref_downtime_next_day);

        parent.preference.setSummary(newEnd);
    }
}
