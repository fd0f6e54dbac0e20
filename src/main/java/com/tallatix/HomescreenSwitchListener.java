/*
 * Screen state listener that applies the "lockscreen" timeout profile when the screen turns off
 * and the "homescreen" profile once the user is present. Screen-on alone changes nothing.
 */
package com.tallatix;

import com.tallatix.system.ScreenStateListener;
import com.tallatix.system.ScreenTimeoutHelper;

class HomescreenSwitchListener implements ScreenStateListener {

    final BackgroundService service;

    HomescreenSwitchListener(BackgroundService service) {
        this.service = service;
    }

    @Override
    public void onScreenOn() {
        // Ignore
    }

    @Override
    public void onScreenOff() {
        ScreenTimeoutHelper.applyScreenTimeout(service.context,
                "lockscreen");
    }

    @Override
    public void onUserPresent() {
        ScreenTimeoutHelper.applyScreenTimeout(service.context,
                "homescreen");
    }
}
