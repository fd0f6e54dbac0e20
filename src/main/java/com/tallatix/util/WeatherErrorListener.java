/*
 * Receives failure callbacks from the YahooWeather client set up in WeatherManager.start. It only
 * logs them under WeatherManager's tag, and no WeatherListener is told. The connection case logs
 * without the exception.
 */
package com.tallatix.util;

import zh.wang.android.apis.yweathergetter4a.YahooWeatherExceptionListener;

class WeatherErrorListener implements YahooWeatherExceptionListener {
    final WeatherManager owner;

    WeatherErrorListener(WeatherManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailParsing(Exception e) {
        Logger.logError(WeatherManager.TAG, "Parsing failed", e);
    }

    @Override
    public void onFailFindLocation(Exception e) {
        Logger.logError(WeatherManager.TAG, "Find location failed", e);
    }

    @Override
    public void onFailConnection(Exception e) {
        Logger.logError(WeatherManager.TAG, "Connection failed");
    }
}
