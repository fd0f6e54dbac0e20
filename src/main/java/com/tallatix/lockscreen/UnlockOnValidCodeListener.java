/*
 * Bridges CodeValidListener to SlidingLockscreenView, forwarding each valid-code callback to the
 * lockscreen given at construction.
 */
package com.tallatix.lockscreen;

import com.tallatix.view.CodeValidListener;

/**
 * Unlocks as soon as the entered code is accepted.
 */
class UnlockOnValidCodeListener implements CodeValidListener {

    final SlidingLockscreenView lockscreen;

    UnlockOnValidCodeListener(SlidingLockscreenView lockscreen) {
        this.lockscreen = lockscreen;
    }

    @Override
    public void onCodeValid() {
        // Nothing is remembered between calls, so every callback calls unlock again.
        lockscreen.unlock(true);
    }
}
