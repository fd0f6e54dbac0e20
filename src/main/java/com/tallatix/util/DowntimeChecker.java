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
        long nowMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // Default downtime days: Monday to Friday (Calendar.DAY_OF_WEEK values)
        List weekdays = new ArrayList();
        weekdays.add("2");
        weekdays.add("3");
        weekdays.add("4");
        weekdays.add("5");
        weekdays.add("6");
        HashSet defaultDays = new HashSet(weekdays);
        // Days are stored as strings, so Monday is matched as "2".
        if(AppUtils.getPreferences(context).getStringSet("pref_downtime_days", defaultDays).contains(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK))))
        {
            calendar.setTime(new Date(nowMillis));
            // Now and start share day 0; the end is on day 1 only when it is not
            // after the start, so 23:00–07:00 spans midnight while 09:00–17:00 stays on one day.
            calendar.set(Calendar.DAY_OF_YEAR, 0);
            String start = PreferenceUtils.getStringOrDefault(context, "pref_downtime_start", "23:00");
            String end = PreferenceUtils.getStringOrDefault(context, "pref_downtime_end", "07:00");
            if(!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end))
            {
                Calendar startCal = Calendar.getInstance();
                Calendar endCal = Calendar.getInstance();
                String startParts[] = start.split(":");
                // Times must be "HH:mm". A missing colon or a non-number throws here and is not
                // caught.
                int startHour = Integer.parseInt(startParts[0]);
                int startMinute = Integer.parseInt(startParts[1]);
                // Seconds and millis keep the current values.
                startCal.set(Calendar.HOUR_OF_DAY, startHour);
                startCal.set(Calendar.MINUTE, startMinute);
                startCal.set(Calendar.DAY_OF_YEAR, 0);
                String endParts[] = end.split(":");
                int endHour = Integer.parseInt(endParts[0]);
                int endMinute = Integer.parseInt(endParts[1]);
                endCal.set(Calendar.HOUR_OF_DAY, endHour);
                endCal.set(Calendar.MINUTE, endMinute);
                endCal.set(Calendar.DAY_OF_YEAR, 0);
                if(!endCal.after(startCal))
                    endCal.add(Calendar.DAY_OF_YEAR, 1);
                // Before today's start, now may lie in the part of yesterday's window after midnight.
                if(calendar.before(startCal))
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                if(calendar.after(startCal) && calendar.before(endCal))
                    active = true;
            }
        }
        return active;
    }
}
