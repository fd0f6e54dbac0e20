/*
 * Per-request result handler created by WeatherManager.fetchWeather. A non-null result is cached
 * on the manager, and its city and country are stored in preferences. The request's own callback
 * and the manager's standing listener then each receive the result, which may be null.
 */
package com.tallatix.util;

import android.content.Context;

import com.tallatix.preference.PreferenceUtils;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;

class WeatherInfoCallback implements YahooWeatherInfoListener {
    final WeatherManager owner;
    final Context context;
    final WeatherListener callback;

    WeatherInfoCallback(WeatherManager owner, Context context, WeatherListener callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void gotWeatherInfo(WeatherInfo weatherInfo) {
        // A null result leaves the cached weatherInfo unchanged, yet the listeners below still
        // receive null.
        if (weatherInfo != null) {
            owner.weatherInfo = weatherInfo;

            Logger.logInfo(WeatherManager.TAG, "New weather data retrieved : " + weatherInfo.getLocationCity() + ", "
                + weatherInfo.getLocationCountry() + " : " + weatherInfo.getCurrentText());

            // For the settings activity to display the current location
            PreferenceUtils.setString(
                    context,
                    "weather_result_location_name",
                    weatherInfo.getLocationCity() + ", " + weatherInfo.getLocationCountry());
        }
        // When they are the same object, as after refresh, which passes owner.listener as
        // callback, it is called once.
        if (callback != null)
            callback.onWeatherInfo(weatherInfo);

        // owner.listener is read at delivery time, so a listener set after the query started still
        // receives this result.
        if (owner.listener != null && owner.listener != callback)
            owner.listener.onWeatherInfo(weatherInfo);
    }
}
