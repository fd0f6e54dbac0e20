/*
 * Keeps the latest Yahoo weather result and refreshes it on an hourly alarm. start registers a
 * receiver for the update action, schedules a repeating broadcast of that action and queries once.
 * Each broadcast runs refresh, which queries with the standing listener. Results arrive through
 * WeatherInfoCallback, which stores them in weatherInfo. stop cancels the alarm and unregisters
 * the receiver.
 */
package com.tallatix.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tallatix.preference.PreferenceUtils;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeather;

public class WeatherManager {

	static final String TAG = WeatherManager.class.getName();

	private WeatherUpdateReceiver receiver;
	WeatherListener listener;
    protected static WeatherManager instance = null;
    
    private YahooWeather yahooWeather = YahooWeather.getInstance(5000, 5000);
    /**
     * Null until the first non-null result, which WeatherInfoCallback stores here.
     */
    WeatherInfo weatherInfo = null;
    
    /**
     * Set in start; stop cancels the alarm through it.
     */
    private PendingIntent alarmIntent;

    /**
     * Each new instance replaces the static one, so getInstance afterwards returns the newest.
     */
    public WeatherManager() {
        instance = this;
    }
    
    public static WeatherManager getInstance() {
        if (instance == null) {
            instance = new WeatherManager();
        }
        return instance;
    }

    /*
    * This starts the receiver and schedules weather updates every hour.
    * It also registers the yahooWeather exception listener and fetches weather information.
    */
    public void start(Context context) {
        // The receiver calls refresh on every UPDATE_WEATHER broadcast delivered to this context.
        receiver = new WeatherUpdateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.tallatix.UPDATE_WEATHER");
		context.registerReceiver(receiver, filter);

		// getBroadcast matches PendingIntents by their Intent, so the identical action, request
		// code 0 and no flags give cancel in stop the same alarm.
		alarmIntent =
				PendingIntent.getBroadcast(context, 0, new Intent("com.tallatix.UPDATE_WEATHER"), 0);
		// A first trigger time of 0 is already past, so the first alarm fires right away.
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Update every hour
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, 0, AlarmManager.INTERVAL_HOUR, alarmIntent);

		// Failures go only to this logging listener; they never reach a WeatherListener.
		yahooWeather.setExceptionListener(new WeatherErrorListener(this));

		refresh(context);
    }

    /**
     * A saved location name makes the query go by place name; with none (null), it uses the
     * device's GPS location. A null callback leaves only the standing listener to hear the result.
     */
    public void fetchWeather(Context context, WeatherListener callback) {
        String placeName =
                PreferenceUtils.getStringOrDefault(context,
                        "pref_lockscreen_weather_location", null);
        WeatherInfoCallback listener = new WeatherInfoCallback(this, context, callback);
        if (placeName != null)
            yahooWeather.queryYahooWeatherByPlaceName(context, placeName, listener);
        else
            yahooWeather.queryYahooWeatherByGPS(context, listener);
    }

    /**
     * Callback and standing listener are the same object here, and both may be null if setListener
     * was never called.
     */
    public void refresh(Context context) {
        fetchWeather(context, listener);
    }

	public void stop(Context context) {
		// Stop receiver and updates
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(alarmIntent);
		try {
			// If the receiver is not registered with this context, unregisterReceiver throws
			// IllegalArgumentException, which is logged rather than propagated.
			if (receiver != null)
				context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			Logger.logError(TAG, "Error while unregistering weather receiver : " + e);
		}
	}


    /**
     * Returns the last non-null result, or null before one has arrived.
     */
    public WeatherInfo getWeatherInfo() {
        return weatherInfo;
    }

    /**
     * Replaces the listener used by refresh and by each pending query, because WeatherInfoCallback
     * reads it at delivery time.
     */
    public void setListener(WeatherListener callback) {
        this.listener = callback;
    }
}
