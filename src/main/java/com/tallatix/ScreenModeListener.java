/*
 * Applies the screen timeout profile that matches the lockscreen state each time the lockscreen
 * reports a change: "lockscreen" while locked and "homescreen" once unlocked.
 */
package com.tallatix;

import com.tallatix.lockscreen.LockscreenStateListener;
import com.tallatix.system.ScreenTimeoutHelper;

class ScreenModeListener implements LockscreenStateListener {

    final BackgroundService service;

    ScreenModeListener(BackgroundService service) {
        this.service = service;
    }

    @Override
    public void onStateChanged(boolean locked) {
        if (locked) {
            ScreenTimeoutHelper.applyScreenTimeout(service.context,
                    "lockscreen");
        } else {
            ScreenTimeoutHelper.applyScreenTimeout(service.context,
                    "homescreen");
        }
    }
}
