/*
 * Builds the advanced settings screen: downtime days, downtime start and end times, a
 * history-disable checkbox, and list and checkbox summaries bound through SettingsFragment
 * helpers. Times are stored as "hours:minutes" strings, shown through formatTime, and edited in
 * radial time picker dialogs whose listeners save the choice and refresh the row's summary. Day
 * values are number strings that summarizeDays turns into a comma-separated list of short names.
 */
package com.tallatix.downtime;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnykov.fab.FloatingActionButton;
import com.tallatix.ArrayResources;
import com.tallatix.AppUtils;
import com.tallatix.PreferenceXml;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.preference.SettingsFragment;
import com.tallatix.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DowntimeSettingsFragment extends SettingsFragment {

    private static final String CLASS_NAME = DowntimeSettingsFragment.class.getName();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs with the pref_advanced XML before any of the lookups below.
        refreshPreferences(PreferenceXml.pref_advanced);

        // Set summaries
        bindListPreferenceSummary("pref_advanced_lockscreen_timeout2");
        bindListPreferenceSummary("pref_advanced_homescreen_timeout2");
        bindCheckBoxPreferenceDefault("pref_display_halo");

        bindDowntimeDays();

        // When nothing is saved, the start defaults to "23:00" and the end to "07:00"; the click
        // listeners use the same defaults, so both places must change together.
        Preference startPref = findPreference("pref_downtime_start");
        if (startPref != null) {
            // Set the time summary dependent on the saved values
            String startTime = formatTime(
                    PreferenceUtils.getStringOrDefault(context, "pref_downtime_start", "23:00"));
            startPref.setSummary(startTime);

            // Register the listener
            startPref.setOnPreferenceClickListener(new StartTimeClickListener(this, startPref));
        }

        Preference endPref = findPreference("pref_downtime_end");
        if (endPref != null) {
            String endTime = formatTime(
                    PreferenceUtils.getStringOrDefault(context, "pref_downtime_end", "07:00"));
            // formatTime returns "" only for an empty stored value; in that case the end row keeps
            // its existing summary and gets no next-day suffix.
            if (!TextUtils.isEmpty(endTime)) {
                endPref.setSummary(endTime + " " + getString(StringIds.pref_downtime_next_day));
            }

            endPref.setOnPreferenceClickListener(new EndTimeClickListener(this, endPref));
        }

        // The cast requires a CheckBoxPreference; its checked state is set from the stored flag so
        // it matches what DisableHistoryChangeListener writes.
        if (isPreferenceAllowed("pref_history_disable")) {
            CheckBoxPreference checkPref = (CheckBoxPreference) findPreference("pref_history_disable");
            if (checkPref != null) {
                checkPref.setChecked(PreferenceUtils.getBooleanPref(context, "pref_history_disable"));
                checkPref.setOnPreferenceChangeListener(new DisableHistoryChangeListener(this));
            }
        }
    }

    /**
     * Expects "hours:minutes" with hours from 0 to 23, as both the defaults and the pickers write
     * it; for example, "7:5" gives hours 7 and minutes 5, rendered through TimeFormatter. An empty
     * input returns "", a string without ":" throws ArrayIndexOutOfBoundsException, and non-digit
     * parts throw NumberFormatException.
     */
    final String formatTime(String configuredTime) {
        String summary;
        if (!TextUtils.isEmpty(configuredTime)) {
            String[] timearray = configuredTime.split(":");
            int hours = Integer.parseInt(timearray[0]);
            int minutes = Integer.parseInt(timearray[1]);
            // Only the hour and minute are set, so the date, seconds and milliseconds keep the
            // current moment's values.
            Calendar calTime = Calendar.getInstance();
            calTime.set(Calendar.HOUR_OF_DAY, hours);
            calTime.set(Calendar.MINUTE, minutes);

            summary = TimeFormatter.formatTime(context, calTime.getTimeInMillis());
        } else {
            summary = "";
        }
        return summary;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        // Hide the floating button
        FloatingActionButton fab = (FloatingActionButton) mainView.findViewById(
                ViewIds.button_floating_action);
        fab.setVisibility(View.GONE);
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the title is applied again each time the fragment returns to
        // the foreground; the host must be an ActionBarActivity.
        ActionBar bar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        bar.setTitle(getString(StringIds.section_advanced));
    }

    private void bindDowntimeDays() {
        if (isPreferenceAllowed("pref_downtime_days")) {
            MultiSelectListPreference mslp = (MultiSelectListPreference) findPreference("pref_downtime_days");

            // The values "2" to "6" are the default selection whenever nothing is stored under
            // "pref_downtime_days".
            List<String> daySet = new ArrayList<String>();
            daySet.add("2");
            daySet.add("3");
            daySet.add("4");
            daySet.add("5");
            daySet.add("6");
            mslp.setValues(AppUtils.getPreferences(context).getStringSet("pref_downtime_days",
                    new HashSet<String>(daySet)));

            if (mslp != null) {
                // Set the summary
                mslp.setSummary(summarizeDays(AppUtils.getPreferences(context).getStringSet("pref_downtime_days", new HashSet<String>(daySet))));

                // Add a listener to update the summary when the value changes
                mslp.setOnPreferenceChangeListener(new DowntimeDaysChangeListener(this));
            }
        }
    }

    /**
     * Sorts the day strings and maps each number n to entry n - 1 of the short-name array; for
     * example, {"5", "2"} sorts to ["2", "5"] and yields entries 1 and 4 joined by ", ". The sort
     * compares strings, which matches numeric order only for single-digit values, and an empty set
     * gives "".
     */
    String summarizeDays(final Set<String> values) {
        String s = "";

        MultiSelectListPreference mslp = (MultiSelectListPreference) findPreference(
                "pref_downtime_days");
        List<String> valueList = new ArrayList<String>(values);
        Collections.sort(valueList);

        for (String day : valueList) {
            int i = Integer.parseInt(day);
            s += getResources().getStringArray(ArrayResources.pref_downtime_days_short_array)[i - 1] + ", ";
        }
        // Drops the separator appended after the final day.
        if (s.endsWith(", ")) {
            s = s.substring(0, s.length() - 2);
        }
        return s;
    }
}
