package com.tallatix.advanced;

import com.doomonafireball.betterpickers.radialtimepicker.l;
import com.doomonafireball.betterpickers.radialtimepicker.t;
import com.tallatix.preference.PreferenceStore;

class DowntimeStartTimeSetListener implements t {
    final DowntimeStartClickListener parent;

    DowntimeStartTimeSetListener(DowntimeStartClickListener t) {
        parent = t;
    }

    /**
     * Stores the picked time unpadded, so 7 and 5 become "7:5". The summary is then shown through
     * formatTime.
     */
    @Override
    public void a(l dialog, int hour, int minute) {
        PreferenceStore.put(parent.fragment.context,
                "pref_downtime_start", hour + ":" + minute);
        parent.preference.setSummary(parent.fragment.formatTime(hour + ":" + minute));
    }
}
