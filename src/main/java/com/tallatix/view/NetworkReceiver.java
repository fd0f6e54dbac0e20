/*
 * Shows or hides the given Wi-Fi indicator on each broadcast it receives. It asks
 * ConnectivityManager for the Wi-Fi network's state rather than reading the intent.
 */
package com.tallatix.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

class NetworkReceiver extends BroadcastReceiver {
    final StatusBarView statusBar;
    private View wifiIndicator;

    public NetworkReceiver(StatusBarView statusBar, View wifiIndicator) {
        super();
        this.statusBar = statusBar;
        this.wifiIndicator = wifiIndicator;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no Wi-Fi NetworkInfo, the indicator keeps whatever visibility it had.
        NetworkInfo wifiNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null) {
            if (wifiNetwork.isConnected()) {
                wifiIndicator.setVisibility(View.VISIBLE);
            } else {
                wifiIndicator.setVisibility(View.GONE);
            }
        }
    }

}
