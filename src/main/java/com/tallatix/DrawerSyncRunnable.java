/*
 * Posted by DrawerSetupTask to sync the drawer toggle's indicator and, the first time, to open the
 * drawer so the user sees it.
 */
package com.tallatix;

import com.tallatix.preference.PreferenceUtils;

class DrawerSyncRunnable implements Runnable {
    private final DrawerSetupTask task;

    DrawerSyncRunnable(DrawerSetupTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.drawerToggle.syncState();
        // The drawer opens only if navigation_drawer_learned is unset or false and the activity
        // was not restored from saved state. The flag is then stored so that later runs skip the
        // opening.
        if (!PreferenceUtils.getBooleanOrDefault(task.activity.context,
                "navigation_drawer_learned", false) && !task.activity.fromSavedInstanceState) {
            task.activity.drawerLayout
                    .openDrawer(task.activity.drawerView);
            PreferenceUtils.setBoolean(task.activity.context,
                    "navigation_drawer_learned", true);
        }
    }
}
