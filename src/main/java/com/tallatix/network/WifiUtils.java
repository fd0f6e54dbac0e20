/*
 * Two static helpers. One reports whether the active network is connected. The other returns the
 * saved Wi-Fi SSIDs with their quotes removed, sorted and written to the log.
 */
package com.tallatix.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiUtils {
    private final static String TAG = WifiUtils.class.getName();

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // True for any connected active network, not just Wi-Fi; false when there is no active
        // network.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static List<String> getConfiguredSsids(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // returns null if wifi is not available
        List<WifiConfiguration> configuredWifis = wifiManager.getConfiguredNetworks();
        // Stays null, not an empty list, when the manager returns null or nothing, so callers must
        // check for null.
        List<String> ssids = null;
        if (configuredWifis != null && !configuredWifis.isEmpty()) {
            ssids = new ArrayList<>();
            for (WifiConfiguration wifiConfiguration : configuredWifis) {
                ssids.add(wifiConfiguration.SSID.replaceAll("\"", ""));
            }
            // Natural String order is case-sensitive, so "Zeta" sorts before "alpha".
            Collections.sort(ssids);
            Log.d(TAG, "Registered SSIDs :");
            for (String ssid : ssids) {
                Log.d(TAG, ssid);
            }
        }
        return ssids;
    }
}
