/*
 * Listener for the drawer's service switch. It stores the new state in pref_service_enabled,
 * removes the lockscreen when a lockscreen app is switched off, and refreshes the drawer profile.
 */
package com.tallatix;

import android.widget.CompoundButton;

import com.tallatix.lockscreen.LockscreenManager;
import com.tallatix.preference.PreferenceUtils;

class ServiceSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final DrawerSetupTask task;

    ServiceSwitchListener(DrawerSetupTask task) {
        this.task = task;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.setBoolean(task.activity.context, "pref_service_enabled", isChecked);

        // Switching on only stores the preference and refreshes the profile; nothing is shown from
        // here.
        if (!isChecked && AppUtils.isLockscreenApp(task.activity.context)) {
            LockscreenManager.removeLockscreen(task.activity.context);
        }

        task.activity.updateProfile(true);
    }
}
