/*
 * Receives the weather fetch result that WeatherLocationChangeListener starts, closes its progress
 * dialog and updates the location preference summary.
 */
package com.tallatix.lockscreen;

import android.app.ProgressDialog;

import com.tallatix.util.WeatherListener;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;

class WeatherLocationResultCallback implements WeatherListener {
    final WeatherLocationChangeListener listener;
    final ProgressDialog dialog;

    WeatherLocationResultCallback(WeatherLocationChangeListener listener, ProgressDialog progressDialog) {
        this.listener = listener;
        this.dialog = progressDialog;
    }

    @Override
    public void onWeatherInfo(WeatherInfo weatherInfo) {
        // A null result clears the summary, closes the progress dialog and shows the fragment's
        // error dialog.
        if (weatherInfo == null) {
            listener.preference.setSummary(null);
            dialog.dismiss();
            listener.fragment.hidePreferences();
        } else {
            // On success the summary becomes "city, country" built from the result, for example
            // "Oslo, Norway".
            listener.preference.setSummary(weatherInfo.getLocationCity() + ", " + weatherInfo.getLocationCountry());
            dialog.dismiss();
        }
    }
}
