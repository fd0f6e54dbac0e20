/*
 * Passes each weather result from the weather callback straight to the clock view's updateWeather.
 */
package com.tallatix.lockscreen;

import com.tallatix.util.WeatherListener;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;

class WeatherUpdateListener implements WeatherListener {

    final LockscreenClockView clock;

    WeatherUpdateListener(LockscreenClockView clockview) {
        this.clock = clockview;
    }

    @Override
    public void onWeatherInfo(WeatherInfo weatherInfo) {
        clock.updateWeather(weatherInfo);
    }
}
