/*
 * Adapts the WeatherListener callback to the clock view: every WeatherInfo received goes unchanged
 * to LockscreenClockView.updateWeather.
 */
package com.tallatix.lockscreen;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;

import com.tallatix.util.WeatherListener;

class ClockWeatherListener implements WeatherListener {
    final LockscreenClockView clockView;

    ClockWeatherListener(LockscreenClockView clockView) {
        this.clockView = clockView;
    }

    @Override
    public void onWeatherInfo(WeatherInfo info) {
        clockView.updateWeather(info);
    }
}
