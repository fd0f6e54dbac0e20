/*
 * A TimeoutTimer subclass that keeps a reference to the banner tutorial screen and overrides
 * onTimeout with an empty body.
 */
package com.tallatix.tutorial;

import com.tallatix.util.TimeoutTimer;

class TutorialDelayTimer extends TimeoutTimer {

    final BannerTutorialActivity activity;

    TutorialDelayTimer(BannerTutorialActivity activity, long timeout) {
        super(timeout);
        this.activity = activity;
    }

    @Override
    protected void onTimeout() {
    }
}
