/*
 * Abstract clock widget showing hour, minute, date, optional AM/PM, weather and battery state from
 * whichever layout a subclass passes to inflateLayout. inflateLayout must run before any update
 * method, because it looks up the child views they all write to. It also passes a weather listener
 * to WeatherManager and, when the layout has a battery view, registers a battery receiver. start
 * and resume replace the java.util.Timer with one that fires about every 10 seconds. pause cancels
 * that timer, and release also unregisters the battery receiver.
 */
package com.tallatix.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallatix.DrawableIds;
import com.tallatix.RawResourceIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.DeviceUtils;
import com.tallatix.util.Logger;
import com.tallatix.util.TimeFormatter;
import com.tallatix.util.TypefaceCache;
import com.tallatix.util.WeatherManager;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;

public abstract class LockscreenClockView extends LinearLayout {
    static final String TAG = LockscreenClockView.class.getName();
    private Context context;
    private TextView hoursView;
    private TextView minutesView;
    private TextView dateView;
    private TextView ampmView;
    private TextView weatherView;
    private ImageView weatherIconView;
    /**
     * Replaced on every start or resume. pause and release cancel it and set it to null, so a
     * repeated pause does nothing.
     */
    private Timer timer;
    /**
     * Stays null when the layout has no battery view, which release checks before unregistering.
     */
    private BroadcastReceiver batteryReceiver;

    public LockscreenClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public LockscreenClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void inflateLayout(int layoutResId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutResId, this, true);

        hoursView = (TextView) findViewById(ViewIds.lockscreen_hours);
        minutesView = (TextView) findViewById(ViewIds.lockscreen_minutes);
        dateView = (TextView) findViewById(ViewIds.lockscreen_date);
        weatherView = (TextView) findViewById(ViewIds.lockscreen_weather);
        weatherIconView = (ImageView) findViewById(ViewIds.lockscreen_weather_icon);
        ampmView = (TextView) findViewById(ViewIds.lockscreen_ampm);

        hoursView.setTypeface(TypefaceCache.getTypeface(context, RawResourceIds.font_roboto_thin));
        minutesView.setTypeface(TypefaceCache.getTypeface(context, RawResourceIds.font_roboto_thin));

        // Shows the AM/PM marker in capitals whatever case the formatter returns.
        ampmView.setAllCaps(true);
        // Fills the time at once instead of waiting for the first timer tick.
        updateTime();

        // Nothing is scheduled on this timer; start and resume cancel it and schedule their task
        // on a fresh one.
        timer = new Timer("DigitalClock");

        // Set the initial weather status
        updateWeather(WeatherManager.getInstance().getWeatherInfo());
        WeatherManager.getInstance().setListener(new ClockWeatherListener(this));

        // Only layouts containing a battery view get a receiver. ACTION_BATTERY_CHANGED is a
        // sticky broadcast, so the receiver can get the current state right after registering.
        if (findViewById(ViewIds.battery) != null) {

            // Register battery broadcast receiver to get battery level
            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            batteryReceiver = new BatteryReceiver(this);
            context.registerReceiver(batteryReceiver, batteryFilter);
        }
    }

    /**
     * The AM/PM text is set only when the 12-hour format is in use; in 24-hour mode that view
     * keeps whatever text it already had.
     */
    final void updateTime() {
        hoursView.setText(TimeFormatter.formatHour(context, new Date().getTime()));
        minutesView.setText(TimeFormatter.formatMinute(context, new Date().getTime()));
        dateView.setText(TimeFormatter.getCurrentDate(context));
        if (TimeFormatter.uses12HourFormat(context)) {
            ampmView.setText(TimeFormatter.formatAmPm(context, new Date().getTime()));
        }
    }

    /**
     * Both weather views are hidden when the weather preference is off or info is null. Otherwise
     * the temperature is shown in °F only when the unit preference is exactly "f", and in °C for
     * any other value.
     */
    void updateWeather(WeatherInfo info) {
        if (PreferenceUtils.getBooleanPref(context, "pref_lockscreen_weather")) {
            if (info != null) {
                weatherView.setVisibility(View.VISIBLE);
                weatherIconView.setVisibility(View.VISIBLE);
                if (PreferenceUtils.getStringPref(context, "pref_lockscreen_weatherunit").equals("f")) {
                    weatherView.setText(info.getCurrentTempF() + "°F");
                } else {
                    weatherView.setText(info.getCurrentTempC() + "°C");
                }

                // Kept for any code that no branch matches; for example 100 ends with the sunny
                // icon.
                int weatherIcon = DrawableIds.ic_weather_sunny_white_36dp;

                // Update weather icon from the weather condition code
                int code = info.getCurrentCode();
                // Branches are tried in order and the first match wins. For example, 30 fails the
                // first seven tests and gets the partly cloudy icon, and every code of 4 or less,
                // negatives included, takes this first branch.
                if (code <= 4 || code >= 37 && code <= 39 || code == 45 || code == 47) {
                    weatherIcon = DrawableIds.ic_weather_lightning_white_36dp;
                } else if (code == 5 || code == 6 || code == 10 || code == 8 || code == 9) {
                    weatherIcon = DrawableIds.ic_weather_rainy_white_36dp;
                } else if (code == 24) {
                    weatherIcon = DrawableIds.ic_weather_windy_white_36dp;
                } else if (code > 10 && code <= 12 || code == 40) {
                    weatherIcon = DrawableIds.ic_weather_pouring_white_36dp;
                } else if (code > 6 && code <= 7 || code >= 13 && code < 17 || code >= 41 && code <= 43 || code == 46) {
                    weatherIcon = DrawableIds.ic_weather_snowy_white_36dp;
                } else if (code == 17 || code == 35) {
                    weatherIcon = DrawableIds.ic_weather_hail_white_36dp;
                } else if (code >= 18 && code < 24 || code >= 26 && code <= 28 || code == 25) {
                    weatherIcon = DrawableIds.ic_weather_cloudy_white_36dp;
                } else if (code == 29 || code == 30 || code == 44) {
                    weatherIcon = DrawableIds.ic_weather_partlycloudy_white_36dp;
                } else if (code >= 31 && code <= 34 || code == 36) {
                    weatherIcon = DrawableIds.ic_weather_sunny_white_36dp;
                }

                weatherIconView.setImageResource(weatherIcon);
            } else {
                weatherView.setVisibility(View.GONE);
                weatherIconView.setVisibility(View.GONE);
            }
        } else {
            weatherView.setVisibility(View.GONE);
            weatherIconView.setVisibility(View.GONE);
        }
    }

    /**
     * The initial delay is the time to the next whole second: at 12:00:00.250 it is 749 ms, so the
     * first tick lands near 12:00:01 and later ones follow every 10000 ms. Calling pause first
     * means a second start does not leave the old timer running.
     */
    public void start() {
        Calendar cal = Calendar.getInstance();
        ClockRefreshRunnable updateTask = new ClockRefreshRunnable(this);
        int milis = 999 - cal.get(Calendar.MILLISECOND);
        pause();
        timer = new Timer("DigitalClock");
        timer.scheduleAtFixedRate(new DelayedPostTask(this, updateTask), milis, 1000 * 10);
        updateTime();
        updateWeather(WeatherManager.getInstance().getWeatherInfo());
        updateBattery();
    }

    /** Updates time, weather and battery once without starting the timer */
    public void refresh() {
        updateTime();
        updateWeather(WeatherManager.getInstance().getWeatherInfo());
        updateBattery();
    }

    /**
     * Stops the timer and the battery receiver; the weather service belongs to BackgroundService.
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * only logged.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        // Remove the battery broadcast receiver
        if (batteryReceiver != null && context != null) {
            try {
                context.unregisterReceiver(batteryReceiver);
            } catch (IllegalArgumentException e) {
                Logger.logError(TAG, "Error while while unregistering battery receiver", e);
            }
        }
    }

    /**
     * Same scheduling as start, but a ClockTickRunnable is wrapped in a DelayedPostTimerTask.
     * Time, weather and battery are refreshed at once either way.
     */
    public void resume() {
        Calendar cal = Calendar.getInstance();
        ClockTickRunnable updateTask = new ClockTickRunnable(this);
        int milis = 999 - cal.get(Calendar.MILLISECOND);
        pause();
        timer = new Timer("DigitalClock");
        timer.scheduleAtFixedRate(new DelayedPostTimerTask(this, updateTask), milis, 1000 * 10);
        updateTime();
        updateWeather(WeatherManager.getInstance().getWeatherInfo());
        updateBattery();
    }

    public void pause() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Both battery views are looked up on each call and used without a null check, so the inflated
     * layout must contain them. They show only when the status bar is hidden by preference and the
     * value is "on", or "charging" while the device charges.
     */
    private void updateBattery() {
        boolean hideStatusBar = PreferenceUtils.getBooleanPref(context, "pref_lockscreen_hidestatusbar");
        String batteryPref = PreferenceUtils.getStringPref(context, "pref_lockscreen_battery");
        ImageView batteryLevelView = (ImageView) findViewById(ViewIds.battery);
        TextView batteryPercentageView = (TextView) findViewById(ViewIds.battery_percentage);
        if (hideStatusBar) {
            if (batteryPref.equals("off")) {
                batteryLevelView.setVisibility(View.GONE);
                batteryPercentageView.setVisibility(View.GONE);
            } else if ((DeviceUtils.isCharging(context) && batteryPref.equals("charging")) || batteryPref.equals("on")) {
                batteryLevelView.setVisibility(View.VISIBLE);
                batteryPercentageView.setVisibility(View.VISIBLE);
            } else {
                batteryLevelView.setVisibility(View.GONE);
                batteryPercentageView.setVisibility(View.GONE);
            }
        } else {
            // With the status bar visible, the battery views stay hidden whatever the battery
            // preference says.
            batteryLevelView.setVisibility(View.GONE);
            batteryPercentageView.setVisibility(View.GONE);
        }
    }
}
