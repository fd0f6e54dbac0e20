package com.tallatix.util;

import android.view.animation.Animation;

/**
 * Subclasses must still implement onAnimationEnd. Start and repeat do nothing.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
        // No need to implement
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // No need to implement
    }

}
