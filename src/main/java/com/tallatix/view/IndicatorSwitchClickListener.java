/*
 * On a tap, swaps the indicator's clear icon for the cleared icon and blinks it with an alpha fade
 * from 0 to 1 that plays once more in reverse. A SwitchAnimationEndListener on the set then resets
 * the indicator and clears the banner list, so clearing waits until the blink ends.
 */
package com.tallatix.view;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

class IndicatorSwitchClickListener implements View.OnClickListener{

    final SwipeableBannerListIndicator indicator;
    final SwipeableBannerList bannerList;

    IndicatorSwitchClickListener(SwipeableBannerListIndicator indicator, SwipeableBannerList bannerList) {
        this.indicator = indicator;
        this.bannerList = bannerList;
    }

    @Override
    public void onClick(View v) {
        // Animate indicator
        indicator.clearIcon.setVisibility(View.INVISIBLE);
        indicator.clearedIcon.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setAnimationListener(new SwitchAnimationEndListener(this));
        Animation blink = new AlphaAnimation(0f, 1f);
        blink.setDuration(200);
        blink.setRepeatMode(Animation.REVERSE);
        // A repeat count of 1 with REVERSE gives two 200 ms passes, about 400 ms in total, before
        // the end callback fires.
        blink.setRepeatCount(1);
        animationSet.addAnimation(blink);
        indicator.clearedIcon.startAnimation(animationSet);
    }
}
