package com.tallatix.advanced;

import com.doomonafireball.betterpickers.radialtimepicker.l;
import com.doomonafireball.betterpickers.radialtimepicker.t;
import com.tallatix.StringResources;
import com.tallatix.preference.PreferenceStore;

class DowntimeEndTimeSetListener implements t {
    final DowntimeEndClickListener parent;

    DowntimeEndTimeSetListener(DowntimeEndClickListener t) {
        parent = t;
    }

    /**
     * Uses the same unpadded "H:M" storage as the start time. The summary also gets the next-day
     * suffix, matching onCreate.
     */
    @Override
    public void a(l dialog, int hour, int minute) {
        PreferenceStore.put(parent.fragment.context,
                "pref_downtime_end", hour + ":" + minute);
        parent.preference.setSummary(
                parent.fragment.formatTime(hour + ":" + minute)
                        + " " + parent.fragment.getString(StringResources.pref_downtime_next_day));
    }
}
