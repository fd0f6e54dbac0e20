/*
 * Turns Wi-Fi on from a dialog button, so that network-based reminders can work, and confirms this
 * with a short toast.
 */
package com.tallatix.reminder;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.tallatix.StringIds;

class EnableWifiClickListener implements DialogInterface.OnClickListener {

	final ReminderDialogActivity activity;
	
	EnableWifiClickListener(ReminderDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		WifiManager wifiMgr = (WifiManager)
				activity.getSystemService(Context.WIFI_SERVICE);
		// The boolean result of setWifiEnabled is not checked, so the toast is shown whether or
		// not Wi-Fi actually came on.
		wifiMgr.setWifiEnabled(true);
		Toast.makeText(activity, activity.getString(StringIds.reminder_dialog_wifi_enabled), 
				Toast.LENGTH_SHORT).show();
	}
	
}
