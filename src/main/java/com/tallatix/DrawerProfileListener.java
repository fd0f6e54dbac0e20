package com.tallatix;

import android.content.Context;

import com.heinrichreimersoftware.material_drawer.a.d;
import com.heinrichreimersoftware.material_drawer.a.e;
import com.tallatix.preference.IntentHelper;
import com.tallatix.preference.PreferenceUtils;

class DrawerProfileListener implements e {
    private final DrawerSetupTask task;

    DrawerProfileListener(DrawerSetupTask task) {
        this.task = task;
    }

    @Override
    public void a(d carouselAdapterItem) {
        // Flips the enabled preference, treating unset as enabled, so the first tap disables.
        // Unlike the switch, this path never removes the lockscreen.
        if (PreferenceUtils.getBooleanOrDefault(task.activity.context,
                "pref_service_enabled", true)) {
            PreferenceUtils.setBoolean(task.activity.context, "pref_service_enabled", false);
        } else {
            PreferenceUtils.setBoolean(task.activity.context, "pref_service_enabled", true);
        }

        task.activity.updateProfile(true);
    }

    @Override
    public void b(d carouselAdapterItem) {
        // This callback opens the notification settings instead of toggling anything.
        IntentHelper.openNotificationSettings((Context) task.activity.context);
    }
}
