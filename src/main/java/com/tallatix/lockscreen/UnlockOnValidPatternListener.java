/*
 * Adapts ShowListener to SlidingLockscreenView by forwarding to unlock(true) on the lockscreen
 * given at construction, keeping no state.
 */
package com.tallatix.lockscreen;

/**
 * Unlocks the lockscreen every time onShow fires.
 */
class UnlockOnValidPatternListener implements ShowListener {

    final SlidingLockscreenView lockscreen;

    UnlockOnValidPatternListener(SlidingLockscreenView lockscreen) {
        this.lockscreen = lockscreen;
    }

    @Override
    public void onShow() {
        lockscreen.unlock(true);
    }
}
