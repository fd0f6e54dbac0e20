/*
 * Starts BackgroundService whenever a broadcast reaches this receiver. The intent's action is not
 * checked, so any broadcast routed here starts the service.
 */
package com.tallatix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tallatix.BackgroundService;
import com.tallatix.util.Logger;

public class BootReceiver extends BroadcastReceiver {

	private static final String TAG = BootReceiver.class.getName();

	@Override
	public void onReceive(Context context, Intent intent) {
        Logger.logDebug(TAG, "Device booted");
        Intent serviceIntent = new Intent(context, BackgroundService.class);
        context.startService(serviceIntent);
    }
}
