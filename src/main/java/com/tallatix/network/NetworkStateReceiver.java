/*
 * Turns Wi-Fi connect and disconnect broadcasts into reminder firings. onReceive reads the
 * NetworkInfo extra and acts only on a change of state, which the static wifiConnected flag
 * tracks. On connect it looks up reminders for the current SSID; on disconnect it looks up those
 * stored under the literal "out". Each returned reminder of type 1 whose SSID matches is
 * re-broadcast as a REMINDER_FIRE intent carrying its serialized notification.
 */
package com.tallatix.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.tallatix.reminder.ReminderDatabase;
import com.tallatix.reminder.ReminderRecord;

import java.util.List;

public class NetworkStateReceiver extends BroadcastReceiver {
    private static final String TAG = NetworkStateReceiver.class.getName();

    /**
     * Starts true, so a CONNECTED event right after the process starts is ignored until a
     * DISCONNECTED has been seen. Because the flag is static, it outlives each receiver instance.
     */
    public static boolean wifiConnected = true;

    /**
     * Set at the start of each onReceive so that both helper methods can use the latest context.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        Log.d(TAG, "Network event received : " + intent.getAction());

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        NetworkInfo info = (NetworkInfo) intent.getExtras().get(WifiManager.EXTRA_NETWORK_INFO);

        // The flag turns true even when the SSID is null or reported as "<unknown ssid>". That
        // connection then fires nothing, and later CONNECTED events are skipped until a
        // disconnect.
        if (info.getState() == NetworkInfo.State.CONNECTED && !wifiConnected) {
            wifiConnected = true;
            if (wifi != null && wifi.getConnectionInfo() != null && wifi.getConnectionInfo().getSSID() != null) {
                // The platform reports SSIDs in double quotes, so "Home" with its quotes becomes
                // Home before it is compared.
                String ssid = wifi.getConnectionInfo().getSSID().replace("\"", "");
                if (!ssid.equals("<unknown ssid>")) {
                    onWifiConnected(ssid);
                }
            }
        } else if (info.getState() == NetworkInfo.State.DISCONNECTED && wifiConnected) {
            wifiConnected = false;
            onWifiDisconnected();
        }
    }

    private void onWifiDisconnected() {
        Log.d(TAG, "Wifi disconnected");

        ReminderDatabase database = ReminderDatabase.getInstance(context);
        database.open();
        // Reminders for leaving Wi-Fi use the literal "out" in place of an SSID. The loop still
        // checks the type and SSID of every returned record.
        List<ReminderRecord> reminders = database.getRemindersBySsid("out");
        database.close();

        for (ReminderRecord reminder : reminders) {
            if (reminder.getType() == 1 && "out".equals(reminder.getSsid())) {
                Intent intent = new Intent("com.tallatix.REMINDER_FIRE");
                intent.putExtra("notification", reminder.getNotification().serialize());
                context.sendBroadcast(intent);
            }
        }
    }

    private void onWifiConnected(String ssid) {
        Log.d(TAG, "Wifi connected to SSID : " + ssid);
        ReminderDatabase database = ReminderDatabase.getInstance(context);
        database.open();
        List<ReminderRecord> reminders = database.getRemindersBySsid(ssid);
        database.close();
        for (ReminderRecord reminder : reminders) {
            if (reminder.getType() == 1 && ssid.equals(reminder.getSsid())) {
                Intent intent = new Intent("com.tallatix.REMINDER_FIRE");
                intent.putExtra("notification", reminder.getNotification().serialize());
                context.sendBroadcast(intent);
            }
        }
    }

}
