package com.tallatix.downtime;

import com.doomonafireball.betterpickers.radialtimepicker.l;
import com.doomonafireball.betterpickers.radialtimepicker.t;
import com.tallatix.StringIds;
import com.tallatix.preference.PrefHelper;

/**
 * Saves the chosen end time as unpadded "H:M", e.g. "7:0". It then refreshes the end summary.
 */
class EndTimeSetListener implements t {
    final EndTimeClickListener parent;

    EndTimeSetListener(final EndTimeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(final l dialog, final int hours, final int minutes) {
        // Save new preference value
        PrefHelper.setString(parent.fragment.context, "pref_downtime_end", hours + ":"
                + minutes);

        // Set the new summary
        String newEnd = parent.fragment.formatTime(hours + ":" + minutes);
        // Keeps the format onCreate uses: the time followed by the "next day" suffix.
        newEnd += " " + parent.fragment.getString(StringIds.pref_downtime_next_day);

        parent.preference.setSummary(newEnd);
    }
}
