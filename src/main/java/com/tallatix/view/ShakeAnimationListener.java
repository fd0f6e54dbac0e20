/*
 * Clears the PIN entry only once the shake animation has finished, so the entered code is not
 * reset while the dots are still shaking.
 */
package com.tallatix.view;

import android.view.animation.Animation;

import com.tallatix.util.SimpleAnimationListener;

/**
 * After the dots have shaken for a wrong PIN, the entry is cleared for the next try.
 */
class ShakeAnimationListener extends SimpleAnimationListener {
    final PINView pinView;

    ShakeAnimationListener(PINView pinView) {
        this.pinView = pinView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        pinView.clearCode();
    }
}
