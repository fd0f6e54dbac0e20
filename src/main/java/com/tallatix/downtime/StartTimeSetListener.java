/*
 * Saves the time chosen in the start picker under "pref_downtime_start" and sets the start row's
 * summary through formatTime, without the next-day label that the end row carries.
 */
package com.tallatix.downtime;

import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment.OnTimeSetListener;
import com.tallatix.preference.PreferenceUtils;

class StartTimeSetListener implements OnTimeSetListener {
    final StartTimeClickListener parent;

    StartTimeSetListener(final StartTimeClickListener parent) {
        this.parent = parent;
    }

    /**
     * Hours and minutes are joined without zero padding, so 9:05 is stored as "9:5", which
     * formatTime and StartTimeClickListener parse back to 9 and 5.
     */
    @Override
    public void onTimeSet(final RadialTimePickerDialogFragment dialog, final int hours, final int minutes) {
        // Save new preference value
        PreferenceUtils.setString(parent.fragment.context, "pref_downtime_start",
                hours + ":"
                + minutes);

        // Set the new summary
        parent.preference.setSummary(
                parent.fragment.formatTime(hours + ":" + minutes));
    }
}
