package com.tallatix.util;

import android.content.Context;
import android.text.TextUtils;

import com.tallatix.AppUtils;
import com.tallatix.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class DowntimeChecker
{

    public DowntimeChecker()
    {
    }

    /**
     * True only when today is a selected downtime day and the current time lies strictly between
     * start and end.
     */
    public static boolean isDowntimeActive(Context context)
    {
        boolean active = false;
        long l = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // Default downtime days: Monday to Friday (Calendar.DAY_OF_WEEK values)
        List list = new ArrayList();
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        list.add("6");
        HashSet hashset = new HashSet(list);
        // 7 is Calendar.DAY_OF_WEEK. Days are stored as strings, so Monday is matched as "2".
        if(AppUtils.getPreferences(context).getStringSet("pref_downtime_days", hashset).contains(String.valueOf(calendar.get(7))))
        {
            calendar.setTime(new Date(l));
            // 6 is DAY_OF_YEAR. Now and start share day 0; the end is on day 1 only when it is not
            // after the start, so 23:00–07:00 spans midnight while 09:00–17:00 stays on one day.
            calendar.set(6, 0);
            String s = PreferenceUtils.getStringOrDefault(context, "pref_downtime_start", "23:00");
            String s1 = PreferenceUtils.getStringOrDefault(context, "pref_downtime_end", "07:00");
            if(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s1))
            {
                Calendar calendar1 = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                String as[] = s.split(":");
                // Times must be "HH:mm". A missing colon or a non-number throws here and is not
                // caught.
                int i = Integer.parseInt(as[0]);
                int j = Integer.parseInt(as[1]);
                // 11 is HOUR_OF_DAY and 12 is MINUTE. Seconds and millis keep the current values.
                calendar1.set(11, i);
                calendar1.set(12, j);
                calendar1.set(6, 0);
                String as1[] = s1.split(":");
                int k = Integer.parseInt(as1[0]);
                int i1 = Integer.parseInt(as1[1]);
                calendar2.set(11, k);
                calendar2.set(12, i1);
                calendar2.set(6, 0);
                if(!calendar2.after(calendar1))
                    calendar2.add(6, 1);
                // Before today's start, now may lie in the part of yesterday's window after midnight.
                if(calendar.before(calendar1))
                    calendar.add(6, 1);
                if(calendar.after(calendar1) && calendar.before(calendar2))
                    active = true;
            }
        }
        return active;
    }
}
