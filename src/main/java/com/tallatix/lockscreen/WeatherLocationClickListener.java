/*
 * Handles a tap on the weather location preference by prefilling the edit field with the last
 * resolved location name and selecting all of it.
 */
package com.tallatix.lockscreen;

import android.preference.EditTextPreference;
import android.preference.Preference;

import com.tallatix.preference.PreferenceUtils;

class WeatherLocationClickListener implements Preference.OnPreferenceClickListener {

    final LockscreenPreferenceFragment fragment;

    WeatherLocationClickListener(LockscreenPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        EditTextPreference weatherLocation = (EditTextPreference) preference;
        // The empty-string default keeps the length call below working when no location has been
        // resolved yet.
        String weatherLocationSetting = PreferenceUtils.getStringOrDefault(fragment.context, "weather_result_location_name", "");

        weatherLocation.getEditText().setText(weatherLocationSetting);
        // Selecting the whole prefilled text means typing replaces it.
        weatherLocation.getEditText().setSelection(0, weatherLocationSetting.length());
        return true;
    }
}
