/*
 * Turns each battery broadcast into the status bar's percentage text and level icon. onReceive
 * looks both views up in the StatusBarView it was given, reads the plug source, level and scale
 * extras, and picks one of seven icon bands in a charging or non-charging variant. It then calls
 * updateBatteryVisibility on that same status bar, so that call comes after the views have been
 * updated.
 */
package com.tallatix.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallatix.DrawableIds;
import com.tallatix.ViewIds;

class BatteryReceiver extends BroadcastReceiver {
    final StatusBarView statusBar;

    BatteryReceiver(StatusBarView statusBar) {
        this.statusBar = statusBar;
    }

    @Override
    public void onReceive(Context context, Intent batteryStatus) {
        ImageView batteryIcon = (ImageView) statusBar
                .findViewById(ViewIds.battery);
        TextView batteryText = (TextView) statusBar
                .findViewById(ViewIds.battery_percentage);

        // Only AC and USB plugging count as charging. Any other plugged value, or -1 when the
        // extra is missing, selects the non-charging icons.
        int status = batteryStatus.getIntExtra(
                BatteryManager.EXTRA_PLUGGED, -1);
        boolean isCharging = status == BatteryManager.BATTERY_PLUGGED_AC
                || status == BatteryManager.BATTERY_PLUGGED_USB;

        // Level is a percentage of scale: level 42 on scale 100 gives 42.0, and level 3 on scale 5
        // gives 60.0. A missing extra reads as -1, so level -1 on scale 100 gives -1.0, and both
        // missing gives 100.0.
        float level = ((float) batteryStatus.getIntExtra(
                BatteryManager.EXTRA_LEVEL, -1) / (float) batteryStatus
                .getIntExtra(BatteryManager.EXTRA_SCALE, -1)) * 100.0f;

        // The cast truncates rather than rounds, so 42.9 is shown as 42%.
        batteryText.setText(String.valueOf((int) level) + "%");

        // Bands are half-open, so exactly 15.0 takes the 28 icon. A negative level matches no
        // branch and leaves the previous icon in place, while the text above has already changed.
        if (level >= 0f && level < 15f) {
            if (isCharging)
                batteryIcon.setImageResource(DrawableIds.ic_lockscreen_battery_jb_charging_15);
            else
                batteryIcon.setImageResource(DrawableIds.ic_lockscreen_battery_jb_15);
        } else if (level >= 15f && level < 28f) {
            if (isCharging)
                batteryIcon.setImageResource(DrawableIds.ic_lockscreen_battery_jb_charging_28);
            else
                batteryIcon.setImageResource(DrawableIds.ic_lockscreen_battery_jb_28);
        } else if (level >= 28f && level < 43f) {
            if (isCharging)
                batteryIcon.setImageResource(DrawableIds.ic_lockscreen_battery_jb_charging_43);
            else
                batteryIcon.setImageResource(DrawableIds.ic_lockscreen_battery_jb_43);
        } else if (level >= 43f && level < 57f) {
            if (isCharging)
                batteryIcon.setImageResource(DrawableIds.ic_lockscreen_battery_jb_charging_57);
            else
                batteryIcon.setImageResource(DrawableIds.ic_lockscreen_battery_jb_57);
        } else if (level >= 57f && level < 71f) {
            if (isCharging)
                batteryIcon.setImageResource(DrawableIds.ic_lockscreen_battery_jb_charging_71);
            else
                batteryIcon.setImageResource(DrawableIds.ic_lockscreen_battery_jb_71);
        } else if (level >= 71f && level < 85f) {
            if (isCharging)
                batteryIcon.setImageResource(DrawableIds.ic_lockscreen_battery_jb_charging_85);
            else
                batteryIcon.setImageResource(DrawableIds.ic_lockscreen_battery_jb_85);
        } else if (level >= 85f) {
            if (isCharging)
                batteryIcon.setImageResource(DrawableIds.ic_lockscreen_battery_jb_charging_100);
            else
                batteryIcon.setImageResource(DrawableIds.ic_lockscreen_battery_jb_100);
        }
        // This is reached after every broadcast, whichever band matched.
        statusBar.updateBatteryVisibility();
    }

}
