/*
 * Handles a new weather location entry. It stores the text, clearing it when empty, then either
 * shows the fragment's error dialog when offline or starts a weather fetch behind a progress
 * dialog. WeatherLocationResultCallback receives the fetch result, closes the dialog and updates
 * this listener's preference summary.
 */
package com.tallatix.lockscreen;

import android.app.ProgressDialog;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.text.TextUtils;

import com.tallatix.StringIds;
import com.tallatix.network.WifiUtils;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.util.WeatherManager;

class WeatherLocationChangeListener implements Preference.OnPreferenceChangeListener {
    final LockscreenPreferenceFragment fragment;
    final EditTextPreference preference;

    WeatherLocationChangeListener(LockscreenPreferenceFragment fragment, EditTextPreference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // String.valueOf turns a null value into the text "null", so only an empty string takes
        // the clearing branch.
        if (TextUtils.isEmpty((String.valueOf(o)))) {
            PreferenceUtils.setString(fragment.context, "pref_lockscreen_weather_location", null);
        } else {
            PreferenceUtils.setString(fragment.context, "pref_lockscreen_weather_location", String.valueOf(o));
        }

        // With no network, the error dialog is shown and no fetch is attempted; the new location
        // is still stored.
        if (!WifiUtils.isNetworkConnected(fragment.context)) {
            fragment.hidePreferences();
        } else {
            WeatherManager weatherManager = WeatherManager.getInstance();
            // When WeatherManager has no instance, no dialog is shown and no fetch starts.
            if (weatherManager != null) {
                ProgressDialog progressDialog = new ProgressDialog(fragment.context);
                progressDialog.setMessage(fragment.getString(StringIds.pref_lockscreen_weather_location_progress));
                progressDialog.show();
                weatherManager.fetchWeather(fragment.context, new WeatherLocationResultCallback(this, progressDialog));
            }
        }
        // The change is always accepted, whether or not the lookup later succeeds.
        return true;
    }
}
