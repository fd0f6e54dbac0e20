/*
 * Keeps the status bar's Bluetooth icon in step with adapter power and connection broadcasts.
 * Power-on shows the plain icon and power-off hides it. Connection changes switch between the
 * connected and plain images and keep the icon visible. Other adapter states, such as turning on
 * or off, change nothing.
 */
package com.tallatix.view;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tallatix.DrawableIds;
import com.tallatix.ViewIds;

class BluetoothReceiver extends BroadcastReceiver {
    final StatusBarView statusBar;

    BluetoothReceiver(StatusBarView statusBar) {
        this.statusBar = statusBar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        ImageView bluetoothIcon = (ImageView) statusBar.findViewById(ViewIds.bluetooth);

        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // ERROR is the fallback when the extra is absent, and it matches neither case below.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR);

            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    Log.i(StatusBarView.TAG, "Bluetooth is on");
                    bluetoothIcon.setVisibility(View.VISIBLE);
                    bluetoothIcon.setImageResource(DrawableIds.ic_bluetooth_white_36dp);
                    break;
                case BluetoothAdapter.STATE_OFF:
                    Log.i(StatusBarView.TAG, "Bluetooth is off");
                    bluetoothIcon.setVisibility(View.GONE);
                    break;
            }

        } else if (action
                .equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
            // MIN_VALUE as the fallback can equal neither connection state, so a missing extra
            // leaves the icon as it was.
            int state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_CONNECTION_STATE, Integer.MIN_VALUE);

            if (state == BluetoothAdapter.STATE_CONNECTED) {
                Log.i(StatusBarView.TAG, "Bluetooth is connected");
                bluetoothIcon.setVisibility(View.VISIBLE);
                bluetoothIcon.setImageResource(DrawableIds.ic_bluetooth_connected_white_36dp);
            } else if (state == BluetoothAdapter.STATE_DISCONNECTED) {
                Log.i(StatusBarView.TAG, "Bluetooth is disconnected");
                bluetoothIcon.setVisibility(View.VISIBLE);
                bluetoothIcon.setImageResource(DrawableIds.ic_bluetooth_white_36dp);
            }

        }
    }
}
