/*
 * A status bar strip is inflated from a layout. The constructor checks which indicator groups the
 * layout contains: battery, Bluetooth, ringer, signal and Wi-Fi. For each group it finds, it sets
 * the icon's starting state and registers a broadcast receiver or telephony listener on the
 * constructor's context to keep that icon current. Because those registrations outlive the view,
 * the owner must call unregisterReceivers to release them. refreshVisibility applies the
 * preferences for hiding the whole bar and the battery percentage.
 */
package com.tallatix.view;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DigitalClock;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallatix.DrawableIds;
import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.DeviceUtils;

@SuppressLint("NewApi")
public class StatusBarView extends FrameLayout {

    final static String TAG = StatusBarView.class.getName();

    /**
     * Context used for every receiver registration and unregistration and for preference reads, so
     * both must go through this same object.
     */
    private Context context;

    private TelephonyManager telephonyManager;
    /**
     * Kept so unregisterReceivers can pass the same listener instance with LISTEN_NONE.
     */
    private SignalStrengthListener signalListener;

    private BroadcastReceiver ringerReceiver;
    private BroadcastReceiver batteryReceiver;
    private NetworkReceiver wifiReceiver;
    
    private BluetoothReceiver bluetoothReceiver;
    /**
     * Looked up only when the Bluetooth group exists, and null on a device without Bluetooth.
     */
    private BluetoothAdapter bluetoothAdapter;
    
    // views
    private DigitalClock clockView;

    public StatusBarView(Context context) {
        // Both shorter constructors chain to the three-argument one, so all setup happens there.
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this FrameLayout makes the inflated views its children, which is why the
        // findViewById calls below search them.
        inflater.inflate(LayoutIds.view_status_bar, this, true);
        
        // May be null when the layout has no clock; setClockVisibility guards against that.
        clockView = (DigitalClock) findViewById(ViewIds.statusbar_clock);

        // battery
        if(findViewById(ViewIds.statusbar_battery) != null) {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current
            // battery state as soon as it registers.
            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            batteryReceiver = new BatteryReceiver(this);
            context.registerReceiver(batteryReceiver, batteryFilter);
        }
        
        // bluetooth
        if(findViewById(ViewIds.statusbar_bluetooth) != null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            ImageView bluetoothIcon = (ImageView) findViewById(ViewIds.bluetooth);
            // No adapter, or an adapter that is switched off, hides the icon until the receiver
            // reports a change.
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                bluetoothIcon.setVisibility(View.VISIBLE);
            } else
            {
                bluetoothIcon.setVisibility(View.GONE);
            }
            bluetoothReceiver = new BluetoothReceiver(this);
            IntentFilter btFilter = new IntentFilter();
            btFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Both adapter on/off changes and connection changes reach the one receiver.
            btFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            context.registerReceiver(bluetoothReceiver, btFilter);
        }

        // ringer mode
        View ringerView = findViewById(ViewIds.statusbar_ringer);
        if(ringerView != null) {
            ImageView ringerIcon = (ImageView) findViewById(ViewIds.ringer);
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Sets the starting icon, which the receiver then keeps current. Silent and vibrate
            // show the group with a matching icon, and normal hides it.
            switch(audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                ringerIcon.setImageResource(DrawableIds.ic_notifications_off_white_36dp);
                ringerView.setVisibility(View.VISIBLE);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                ringerIcon.setImageResource(DrawableIds.ic_vibration_white_36dp);
                ringerView.setVisibility(View.VISIBLE);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                ringerView.setVisibility(View.GONE);
                break;
            }
            IntentFilter ringerFilter = new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION);
            // The receiver gets both the icon and its group so it can swap the image and show or
            // hide the group, as the switch above does.
            ringerReceiver = new RingerModeReceiver(this, ringerIcon, ringerView);
            context.registerReceiver(ringerReceiver, ringerFilter);
        }
        else {
            findViewById(ViewIds.statusbar_ringer).setVisibility(View.GONE);
        }

        // signal
        if(findViewById(ViewIds.statusbar_signal) != null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final ImageView signalIcon = (ImageView) findViewById(ViewIds.signal);
            signalListener = new SignalStrengthListener(this, context, signalIcon);
            // Signal callbacks continue until unregisterReceivers calls listen again with
            // LISTEN_NONE.
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }

        // wifi
        View wifiGroup = findViewById(ViewIds.statusbar_wifi);
        if(wifiGroup != null) {
        	ImageView wifiIcon = (ImageView) findViewById(ViewIds.wifi);
        	// Starts with the full-bar icon; only the group view is handed to the receiver.
        	wifiIcon.setImageResource(DrawableIds.ic_signal_wifi_4_bar_white_36dp);
        	IntentFilter wifiFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        	wifiReceiver = new NetworkReceiver(this, wifiGroup);
    		context.registerReceiver(wifiReceiver, wifiFilter);
        }
        
    }

    public void refreshVisibility() {
        // When the hide preference is true, the whole bar is hidden, but the battery percentage is
        // still re-evaluated below.
        if (PreferenceUtils.getBooleanPref(context, "pref_lockscreen_hidestatusbar")) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        updateBatteryVisibility();
    }

    /** Update battery percentage visibility based on settings.  */
    final void updateBatteryVisibility() {
        String key = "pref_lockscreen_battery";
        String prefBattery = PreferenceUtils.getStringPref(context, key);
        TextView percent = (TextView) findViewById(ViewIds.battery_percentage);
        
        boolean charging = DeviceUtils.isCharging(context);

        // "off" hides the percentage, "on" shows it, and "charging" shows it only while
        // DeviceUtils reports charging. Any other value hides it, so "charging" while unplugged
        // falls through to the last branch and gives GONE.
        if(prefBattery.equals("off")) {
            percent.setVisibility(View.GONE);
        } else if(prefBattery.equals("on")) {
            percent.setVisibility(View.VISIBLE);
        } else if (prefBattery.equals("charging") && charging) {
            percent.setVisibility(View.VISIBLE);
        } else {
            percent.setVisibility(View.GONE);
        }
    }
    
    public void unregisterReceivers() {
        super.onDetachedFromWindow();
                
        if(batteryReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. Swallowing it lets this method run again without failing, since the
            // fields are not cleared.
            try { context.unregisterReceiver(batteryReceiver); } catch (IllegalArgumentException e) {}
        }
        if(ringerReceiver != null) {
            try { context.unregisterReceiver(ringerReceiver); } catch (IllegalArgumentException e) {}
        }
        if(wifiReceiver != null) {
            try { context.unregisterReceiver(wifiReceiver); } catch (IllegalArgumentException e) {}
        }
        bluetoothAdapter = null;
        if(bluetoothReceiver != null) {
            try { context.unregisterReceiver(bluetoothReceiver); } catch (IllegalArgumentException e) {}
        }
        if(telephonyManager != null) {
        	// LISTEN_NONE stops all callbacks to this listener.
        	telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
        	signalListener = null;
        }
        // Cleared so a repeat call skips the telephony step.
        telephonyManager = null;
    }

    public void setClockVisibility(boolean visible)
    {
    	// Does nothing when the layout has no clock view.
    	if(clockView != null)
    	{
	    	if(visible)
	    		clockView.setVisibility(View.VISIBLE);
	    	else
	    		clockView.setVisibility(View.GONE);
    	}
    }
}
