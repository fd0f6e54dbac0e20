/*
 * Callback for a weather query result, which may be null.
 */
package com.tallatix.util;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;

public interface WeatherListener {
	public void onWeatherInfo(WeatherInfo weatherInfo);
}
