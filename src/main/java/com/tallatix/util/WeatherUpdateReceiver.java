/*
 * Broadcast receiver that WeatherManager.start registers for the UPDATE_WEATHER action. Each
 * delivery, such as the hourly alarm, triggers a refresh on the owning manager, whose listener
 * then gets the result.
 */
package com.tallatix.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * Subscribed with IntentFilter in WeatherManager
 */
class WeatherUpdateReceiver extends BroadcastReceiver {
    final WeatherManager owner;

    WeatherUpdateReceiver(WeatherManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug(WeatherManager.TAG, "Retrieving weather data");
        owner.refresh(context);
    }
}
