/*
 * After a swipe completes, shows the lockscreen's clear-info message in an info bar.
 */
package com.tallatix.lockscreen;

import com.tallatix.R;
import com.tallatix.util.InfoBarHelper;
import com.tallatix.view.SwipeDoneListener;

class ClearInfoListener implements SwipeDoneListener {

    final SlidingLockscreenView lockscreen;

    ClearInfoListener(SlidingLockscreenView lockscreen) {
        this.lockscreen = lockscreen;
    }

    @Override
    public void onSwipeDone() {
        // The key is the class name followed by the digit 2, giving
        // "com.tallatix.lockscreen.SlidingLockscreenView2"; InfoBarHelper receives it as the
        // identity of this info bar.
        String key = SlidingLockscreenView.class.getName() + 2;
        String text = lockscreen.context.getString(R.string.lockscreen_clear_info);
        InfoBarHelper.show(lockscreen.context, key, lockscreen, text);
    }
}
