/*
 * Stores the picked start time without zero padding, so 23 and 0 give "23:0", and sets the
 * parent's captured row summary through formatTime; unlike the end listener, it appends no
 * next-day text.
 */
package com.tallatix.advanced;

import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment.OnTimeSetListener;
import com.tallatix.preference.PreferenceUtils;

class DowntimeStartTimeSetListener implements OnTimeSetListener {
    final DowntimeStartClickListener parent;

    DowntimeStartTimeSetListener(DowntimeStartClickListener t) {
        parent = t;
    }

    @Override
    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hour, int minute) {
        PreferenceUtils.setString(parent.fragment.context,
                "pref_downtime_start", hour + ":" + minute);
        parent.preference.setSummary(parent.fragment.formatTime(hour + ":" + minute));
    }
}
