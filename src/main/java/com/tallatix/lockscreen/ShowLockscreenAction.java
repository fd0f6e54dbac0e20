package com.tallatix.lockscreen;

/**
 * Unlocks the lockscreen every time onShow fires.
 */
class ShowLockscreenAction implements ShowListener {

    final SlidingLockscreenView lockscreen;

    ShowLockscreenAction(SlidingLockscreenView lockscreen) {
        this.lockscreen = lockscreen;
    }

    @Override
    public void onShow() {
        lockscreen.unlock(true);
    }
}
