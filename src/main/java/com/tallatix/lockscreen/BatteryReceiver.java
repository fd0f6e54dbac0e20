/*
 * Refreshes the lockscreen battery indicator inside a LockscreenClockView each time a battery
 * broadcast arrives. It computes the charge percentage from the intent extras and writes it as
 * text. It picks an icon by charging state and level band, then sets the visibility of icon and
 * text from two preferences.
 */
package com.tallatix.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallatix.DrawableIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.DeviceUtils;
import com.tallatix.util.Logger;

class BatteryReceiver extends BroadcastReceiver {
    final LockscreenClockView clockView;

    BatteryReceiver(LockscreenClockView clockView) {
        this.clockView = clockView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both preferences are read again on every broadcast, so a changed setting takes effect at
        // the next battery event.
        boolean hideStatusBar = PreferenceUtils.getBooleanPref(context, "pref_lockscreen_hidestatusbar");

        String battery = PreferenceUtils.getStringPref(context, "pref_lockscreen_battery");

        final ImageView batteryIcon = (ImageView) clockView
                .findViewById(ViewIds.battery);
        final TextView percentage = (TextView) clockView
                .findViewById(ViewIds.battery_percentage);

        // The float cast on the level makes the division floating point. For example, level 50 of
        // scale 100 gives 0.5 * 100 = 50.0, shown as "50%" and drawn with
        // ic_lockscreen_battery_jb_57.
        float batteryPercentage = (float) intent.getIntExtra(
                BatteryManager.EXTRA_LEVEL, -1)
                / intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) * 100;
        Logger.logDebug(LockscreenClockView.TAG, "Battery percentage : " + batteryPercentage);
        // The int cast truncates, so 49.9 displays as 49 and never rounds up.
        percentage.setText(String.valueOf((int) batteryPercentage)
                + Character.toString('\u0025'));
        boolean charging = DeviceUtils.isCharging(context);
        // Charging overrides the level and shows the charging_100 icon at any percentage.
        // Otherwise each band is half-open: 15 up to but not including 28 maps to the 28 icon. A
        // negative value matches no band and leaves the previous icon in place.
        if (charging) {
            batteryIcon
                    .setImageResource(DrawableIds.ic_lockscreen_battery_jb_charging_100);
        } else if (batteryPercentage >= 0
                && batteryPercentage < 15) {
            batteryIcon
                    .setImageResource(DrawableIds.ic_lockscreen_battery_jb_15);
        } else if (batteryPercentage >= 15
                && batteryPercentage < 28) {
            batteryIcon
                    .setImageResource(DrawableIds.ic_lockscreen_battery_jb_28);
        } else if (batteryPercentage >= 28
                && batteryPercentage < 43) {
            batteryIcon
                    .setImageResource(DrawableIds.ic_lockscreen_battery_jb_43);
        } else if (batteryPercentage >= 43
                && batteryPercentage < 57) {
            batteryIcon
                    .setImageResource(DrawableIds.ic_lockscreen_battery_jb_57);
        } else if (batteryPercentage >= 57
                && batteryPercentage < 71) {
            batteryIcon
                    .setImageResource(DrawableIds.ic_lockscreen_battery_jb_71);
        } else if (batteryPercentage >= 71
                && batteryPercentage < 85) {
            batteryIcon
                    .setImageResource(DrawableIds.ic_lockscreen_battery_jb_85);
        } else if (batteryPercentage >= 85) {
            batteryIcon
                    .setImageResource(DrawableIds.ic_lockscreen_battery_jb_100);
        }
        // The indicator is shown only when the hide-status-bar preference is on and the battery
        // preference is "on", or is "charging" while the device charges. Every other case,
        // including "off", hides both views.
        if (hideStatusBar) {
            if (battery.equals("off")) {
                batteryIcon.setVisibility(View.GONE);
                percentage.setVisibility(View.GONE);
            } else if ((battery.equals("charging") && charging)
                    || battery.equals("on")) {
                batteryIcon.setVisibility(View.VISIBLE);
                percentage.setVisibility(View.VISIBLE);
            } else {
                batteryIcon.setVisibility(View.GONE);
                percentage.setVisibility(View.GONE);
            }
        } else {
            batteryIcon.setVisibility(View.GONE);
            percentage.setVisibility(View.GONE);
        }
    }
}
