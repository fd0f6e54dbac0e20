/*
 * Stores the picked end time as hour and minute joined by a colon without zero padding, so 7 and 5
 * give "7:5", which formatTime reads back as 07:05. The parent's captured row then gets that
 * formatted time followed by the next-day text, the same form onCreate shows.
 */
package com.tallatix.advanced;

import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment.OnTimeSetListener;
import com.tallatix.StringIds;
import com.tallatix.preference.PreferenceUtils;

class DowntimeEndTimeSetListener implements OnTimeSetListener {
    final DowntimeEndClickListener parent;

    DowntimeEndTimeSetListener(DowntimeEndClickListener t) {
        parent = t;
    }

    @Override
    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hour, int minute) {
        PreferenceUtils.setString(parent.fragment.context,
                "pref_downtime_end", hour + ":" + minute);
        parent.preference.setSummary(
                parent.fragment.formatTime(hour + ":" + minute)
                        + " " + parent.fragment.getString(StringIds.pref_downtime_next_day));
    }
}
