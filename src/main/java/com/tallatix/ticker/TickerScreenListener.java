/*
 * Reacts to screen-state callbacks for TickerNotifier, using its context for the preference lookup
 * and calling its dismiss.
 */
package com.tallatix.ticker;

import com.tallatix.preference.PreferenceUtils;

/**
 * Dismisses the ticker on screen off unless it may show while locked. Screen on and user present
 * are ignored.
 */
class TickerScreenListener implements com.tallatix.system.ScreenStateListener {
    final TickerNotifier tickerManager;

    TickerScreenListener(TickerNotifier tickerManager) {
        this.tickerManager = tickerManager;
    }

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onUserPresent() {
    }

    @Override
    public void onScreenOff() {

        // Read on every screen-off, so a changed preference applies at the next screen-off without
        // re-registering this listener.
        boolean showWhenLocked = PreferenceUtils.getBooleanPref(tickerManager.context, "pref_ticker_showwhenlocked");

        if (!showWhenLocked) {
            // dismiss() also passes the next queued notification to show(), which runs its own
            // lock-screen check.
            tickerManager.dismiss();
        }
    }
}
