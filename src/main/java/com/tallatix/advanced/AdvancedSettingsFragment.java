/*
 * Builds the advanced settings screen: two seek bars for lock screen and home screen timeouts, a
 * multi-select list of downtime days, and downtime start and end rows that open a time picker.
 * Times are stored as "hour:minute" strings and days as a set of number strings in shared
 * preferences. Each row's summary is built from storage in onCreate and rebuilt by the listeners,
 * which call back into formatTime and formatDowntimeDays. When nothing is stored, the code falls
 * back to 23:00 for start, 07:00 for end and the day values 2 to 6.
 */
package com.tallatix.advanced;

import android.os.Bundle;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnykov.fab.FloatingActionButton;
import com.tallatix.AppConfig;
import com.tallatix.ViewIds;
import com.tallatix.StringIds;
import com.tallatix.PreferenceXml;
import com.tallatix.ArrayResources;
import com.tallatix.util.TimeFormatter;
import com.tallatix.preference.BasePreferenceFragment;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.preference.SeekBarPreference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdvancedSettingsFragment extends BasePreferenceFragment {

    private static final String TAG = AdvancedSettingsFragment.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lookups below; hasPreference guards the optional items, while the
        // downtime start and end rows are looked up unguarded and so must be present in the XML.
        setPreferencesFromResource(PreferenceXml.pref_advanced);

        // Each seek bar is read back from PreferenceUtils because its listener writes there. The
        // guard lets the XML leave out either one.
        if (hasPreference("pref_advanced_lockscreen_timeout")) {
            SeekBarPreference sbpreference = (SeekBarPreference) findPreference("pref_advanced_lockscreen_timeout");
            sbpreference.setValue(PreferenceUtils.getIntPref(context, "pref_advanced_lockscreen_timeout"));
            sbpreference.setOnPreferenceChangeListener(new LockscreenTimeoutListener(this));
        }
        if (hasPreference("pref_advanced_homescreen_timeout")) {
            SeekBarPreference sbpreference = (SeekBarPreference) findPreference("pref_advanced_homescreen_timeout");
            sbpreference.setValue(PreferenceUtils.getIntPref(context, "pref_advanced_homescreen_timeout"));
            sbpreference.setOnPreferenceChangeListener(new HomescreenTimeoutListener(this));
        }

        setupPreference("pref_display_halo");
        initDowntimeDays();

        // Downtime start time
        Preference startPref = findPreference("pref_downtime_start");
        // Shows the stored start time, or 23:00 when none is stored, formatted in the device's
        // style by formatTime.
        startPref.setSummary(formatTime(PreferenceUtils.getStringOrDefault(context, "pref_downtime_start", "23:00")));
        startPref.setOnPreferenceClickListener(new DowntimeStartClickListener(this, startPref));

        // Downtime end time
        Preference endPref = findPreference("pref_downtime_end");
        String endTime = formatTime(PreferenceUtils.getStringOrDefault(context, "pref_downtime_end", "07:00"));
        // formatTime returns an empty string only for an empty stored value, and in that case the
        // end summary is left unchanged rather than showing just the next-day text.
        if (!TextUtils.isEmpty(endTime))
            endPref.setSummary(endTime + " " + getString(StringIds.pref_downtime_next_day));
        endPref.setOnPreferenceClickListener(new DowntimeEndClickListener(this, endPref));
    }

    /**
     * Parses "H:M" into integers and formats that time of the current day; for example "7:5" gives
     * hour 7, minute 5, shown as 07:05 in the device style. Empty input returns an empty string;
     * otherwise the input must hold integers on both sides of a colon or parsing throws.
     */
    final String formatTime(String time) {
        String formatted = "";
        if (!TextUtils.isEmpty(time)) {
            String[] splitted = time.split(":");
            int hourInt = Integer.parseInt(splitted[0]);
            int minuteInt = Integer.parseInt(splitted[1]);
            // Get the current date/time
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourInt);
            calendar.set(Calendar.MINUTE, minuteInt);

            formatted = TimeFormatter.formatTime(context, calendar.getTimeInMillis());
        }
        return formatted;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        FloatingActionButton fab = (FloatingActionButton) v.findViewById(ViewIds.button_floating_action);
        fab.setVisibility(View.GONE);

        return v;
    }

    @Override
    public void onResume() {
        // The title is set on every resume, so it is restored when returning to this screen; the
        // host activity must be an ActionBarActivity for the cast to succeed.
        super.onResume();
        ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(getString(StringIds.section_advanced));
    }

    /**
     * Initializes the downtime days preference, preselects days
     */
    private void initDowntimeDays() {
        if (hasPreference("pref_downtime_days")) {
            MultiSelectListPreference listPref = (MultiSelectListPreference) findPreference("pref_downtime_days");

            // Default selection used when no set is stored: the values "2" through "6".
            List<String> days = new ArrayList<String>();
            days.add("2");
            days.add("3");
            days.add("4");
            days.add("5");
            days.add("6");
            // The stored set, or the default, is pushed into the list so its checked entries match
            // storage; it is then read again to build the summary.
            listPref.setValues(AppConfig.getPreferences(context).getStringSet("pref_downtime_days",
                    new HashSet<String>(days)));

            if (listPref != null) {
                listPref.setSummary(formatDowntimeDays(AppConfig.getPreferences(context).getStringSet("pref_downtime_days",
                        new HashSet<String>(days))));
                // The change listener commits the new set and refreshes this summary.
                listPref.setOnPreferenceChangeListener(new DowntimeDaysChangeListener(this));
            }
        }
    }

    /**
     * Formats given downtime days to a readable string
     */
    String formatDowntimeDays(Set<String> entryValues) {
        MultiSelectListPreference listPref = (MultiSelectListPreference) findPreference("pref_downtime_days");
        List<String> entryList = new ArrayList<String>(entryValues);
        // Sorts the values as strings; for single-character values such as the default "2" to "6"
        // this matches numeric order.
        Collections.sort(entryList);
        String summary = "";
        for (String downtimeDay : entryList) {
            // Each value is a 1-based index into the short day-name array, so "2" picks element 1;
            // a value outside the array's range throws.
            summary += getResources().getStringArray(
                    ArrayResources.pref_downtime_days_short_array)[Integer.parseInt(downtimeDay) - 1] + ", ";
        }
        // Drops the trailing separator; for example {"3","2"} gives names[1] + ", " + names[2],
        // and an empty set yields an empty string.
        if (summary.endsWith(", "))
            summary = summary.substring(0, summary.length() - 2);

        return summary;
    }
}
