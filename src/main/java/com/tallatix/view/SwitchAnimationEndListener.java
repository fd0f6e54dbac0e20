/*
 * Runs when the clear indicator's blink animation ends. It resets the indicator for the owner's
 * banner list, then clears that list's notifications, reaching both through the owning click
 * listener.
 */
package com.tallatix.view;

import android.view.animation.Animation;

import com.tallatix.util.SimpleAnimationListener;

class SwitchAnimationEndListener extends SimpleAnimationListener {

    private final IndicatorSwitchClickListener owner;

    SwitchAnimationEndListener(IndicatorSwitchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.indicator.resetIndicator(owner.bannerList);
        owner.bannerList.clearNotifications();
    }
}
