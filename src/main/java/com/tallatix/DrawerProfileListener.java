/*
 * Profile header listener for the drawer: a click flips the pref_service_enabled preference and
 * refreshes the profile, and a long click opens the notification settings.
 */
package com.tallatix;

import com.heinrichreimersoftware.material_drawer.structure.DrawerProfile;
import com.tallatix.preference.IntentHelper;
import com.tallatix.preference.PreferenceUtils;

class DrawerProfileListener implements DrawerProfile.OnProfileClickListener {
    private final DrawerSetupTask task;

    DrawerProfileListener(DrawerSetupTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DrawerProfile profile) {
        // A missing preference counts as true, so the first click turns the service off.
        if (PreferenceUtils.getBooleanOrDefault(task.activity.context,
                "pref_service_enabled", true)) {
            PreferenceUtils.setBoolean(task.activity.context, "pref_service_enabled", false);
        } else {
            PreferenceUtils.setBoolean(task.activity.context, "pref_service_enabled", true);
        }

        // Passes true, as ServiceSwitchListener does after its own change, whereas DrawerSetupTask
        // passes false on the initial build.
        task.activity.updateProfile(true);
    }

    @Override
    public void onLongClick(DrawerProfile profile) {
        IntentHelper.openNotificationSettings(task.activity.context);
    }
}
