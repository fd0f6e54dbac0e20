/*
 * Runs as a long-lived Android service that sets up the app's background listeners when it is
 * created and removes them when it is destroyed. onCreate registers receivers for test actions,
 * alarms and screen state on the application context. It seeds static flags in ScreenStateReceiver
 * and NetworkStateReceiver, then wires either the lockscreen path or a homescreen listener
 * depending on the app code. The running instance is published through a static field so other
 * classes can reach its NotificationDispatcher. onDestroy stops weather updates, drops the screen
 * listener and unregisters the three receivers.
 */
package com.tallatix;

import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.tallatix.lockscreen.LockscreenManager;
import com.tallatix.network.NetworkStateReceiver;
import com.tallatix.reminder.ReminderReceiver;
import com.tallatix.system.DeviceUtils;
import com.tallatix.system.ScreenStateListener;
import com.tallatix.system.ScreenStateReceiver;
import com.tallatix.system.ScreenTimeoutHelper;
import com.tallatix.util.AlarmReceiver;
import com.tallatix.util.ImageLoaderSetup;
import com.tallatix.util.Logger;
import com.tallatix.util.WeatherManager;

public class BackgroundService extends Service {

    private static final String TAG = BackgroundService.class.getName();

    /** Instance for current service **/
    private static BackgroundService instance = null;

    /**
     * Application context captured in onCreate; receivers are registered and unregistered through
     * it, so both calls use the same context.
     */
    Context context;

    // The handler for all notifications
    NotificationDispatcher handler;

    private ScreenStateReceiver screenReceiver;
    private ScreenStateListener screenListener;
    private AlarmReceiver alarmReceiver;
    private TestActionReceiver notificationReceiver;

    /**
     * Returns null until onCreate has run on some instance; after that it returns the most
     * recently created service.
     */
    public static BackgroundService getInstance() {
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it has been killed, which
        // runs onCreate and all its registrations again.
        return START_STICKY;
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        super.onCreate();

        // set instance
        instance = this;

        // Initialize the kit if not already done
        if (!Fabric.isInitialized())
            Fabric.with(this, new Crashlytics());

        context = getApplicationContext();

        // Initialize handler
        handler = new NotificationDispatcher();

        // Listen to test and welcome actions
        notificationReceiver = new BackgroundTestReceiver(this);
        IntentFilter notifyFilter = new IntentFilter();
        notifyFilter.addAction("action_handle_test_notification");
        notifyFilter.addAction("action_handle_ticklr_welcome_notification");
        notifyFilter.addAction("action_test_lockscreen");
        notifyFilter.addAction("action_test_reminder_sound_vibration");
        notifyFilter.addAction("action_test_sound_vibration");
        context.registerReceiver(notificationReceiver, notifyFilter);

        // Load weather data if the weather is enabled for current application
        if(AppUtils.isLockscreenSupported(context)) {
            Logger.logInfo(TAG, "Initializing weather service");
            WeatherManager.getInstance().start(context);
        }

        // Seeds NetworkStateReceiver.wifiConnected before any connectivity broadcast has been
        // received.
        checkWifiState();

        // Start alarm listener
        IntentFilter alarmFilter = AlarmReceiver.createAlarmFilter();
        alarmReceiver = new AlarmReceiver();
        alarmReceiver.setListener(new AlarmClockListener(this));
        context.registerReceiver(alarmReceiver, alarmFilter);

        // Start screen listeners
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenReceiver = new ScreenStateReceiver();
        getApplicationContext().registerReceiver(screenReceiver, screenFilter);

        // Initialize lockscreen
        boolean screenOn;
        PowerManager pm = (PowerManager) context.getSystemService(POWER_SERVICE);
        // isInteractive exists only from Lollipop (API 21), so older releases read isScreenOn
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            screenOn = pm.isInteractive();
        } else {
            screenOn = DeviceUtils.isLollipopOrLater() ? pm.isInteractive() : pm.isScreenOn();
        }
        ScreenStateReceiver.isScreenOn = screenOn;
        // With no ACTION_USER_PRESENT seen yet, the user is taken as present exactly when the
        // screen is on at start.
        ScreenStateReceiver.isUserPresent = screenOn;

        // Lockscreen apps register a screen-off task, a state listener and a phone listener. Other
        // apps keep a HomescreenSwitchListener in screenListener, which therefore stays null for
        // lockscreen apps, and onDestroy removes it only when it is set.
        if (AppUtils.isLockscreenApp(context)) {
            ScreenStateReceiver.setPermanentScreenOffTask(new Thread(new ServiceStartTask(this)));
            LockscreenManager.setStateListener(new ScreenModeListener(this));
            LockscreenManager.registerPhoneListener(context);
        } else {
            // Listen to screen state changes
            screenListener = new HomescreenSwitchListener(this);
            ScreenStateReceiver.addListener(screenListener);
        }

        // Initialize image loader
        ImageLoaderSetup.initImageLoader(context);

        // Initialize reminder
        ReminderReceiver.scheduleReminders(context);

        // Start service
        Intent intent = new Intent(context, BackgroundService.class);
        // Starting itself from onCreate makes this a started service even when it was created some
        // other way, so onStartCommand runs and its START_STICKY result applies.
        context.startService(intent);
    }

    /**
     * Any state other than CONNECTED, including CONNECTING, sets the flag to false.
     */
    private void checkWifiState() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Devices without wifi return no network info
        if (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) {
            NetworkStateReceiver.wifiConnected = true;
            Logger.logDebug(TAG, "Wifi is currently connected");
        } else {
            NetworkStateReceiver.wifiConnected = false;
            Logger.logDebug(TAG, "Wifi is currently disconnected");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Uses the same condition as onCreate, so weather updates are stopped only where they were
        // started.
        if (AppUtils.isLockscreenSupported(context)) {
            WeatherManager.getInstance().stop(context);
        }

        if (screenListener != null) {
            ScreenStateReceiver.removeListener(screenListener);
        }

        ScreenTimeoutHelper.applyScreenTimeout(context, "homescreen");


        // Remove listeners
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example if onCreate failed before reaching that registration. Each
            // call is wrapped on its own, so one failure does not skip the others.
            context.unregisterReceiver(screenReceiver);
        } catch (IllegalArgumentException e) {
            Logger.logError(TAG, "Error while unregistering screen receiver : " + e);
        }

        try {
            context.unregisterReceiver(alarmReceiver);
        } catch (IllegalArgumentException e) {
            Logger.logError(TAG, "Error while unregistering alarm receiver : " + e);
        }

        try {
            context.unregisterReceiver(notificationReceiver);
        } catch (IllegalArgumentException e) {
            Logger.logError(TAG, "Error while unregistering TallaTix receiver : " + e);
        }
    }

    /**
     * Null until onCreate has created the dispatcher.
     */
    public NotificationDispatcher getHandler() {
        return handler;
    }
}
