package com.tallatix.downtime;

import com.doomonafireball.betterpickers.radialtimepicker.l;
import com.doomonafireball.betterpickers.radialtimepicker.t;
import com.tallatix.preference.PrefHelper;

/**
 * Saves the chosen start time as unpadded "H:M". For example, 9 and 5 give "9:5", which formatTime
 * still parses. It then refreshes the summary.
 */
class StartTimeSetListener implements t {
    final StartTimeClickListener parent;

    StartTimeSetListener(final StartTimeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(final l dialog, final int hours, final int minutes) {
        // Save new preference value
        PrefHelper.setString(parent.fragment.context, "pref_downtime_start",
                hours + ":"
                + minutes);

        // Set the new summary
        parent.preference.setSummary(
                parent.fragment.formatTime(hours + ":" + minutes));
    }
}
