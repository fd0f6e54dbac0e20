/*
 * When its TimeoutTimer fires, plays the same translate animation on the welcome logo and on its
 * text. WelcomeActivity starts it with a timeout of 1000, after the logo's entrance animation has
 * begun.
 */
package com.tallatix.tutorial;

import android.view.animation.AnimationUtils;

import com.tallatix.AnimResources;
import com.tallatix.ViewIds;
import com.tallatix.util.TimeoutTimer;

class WelcomeLogoAnimTimer extends TimeoutTimer {

    final WelcomeActivity activity;

    WelcomeLogoAnimTimer(WelcomeActivity activity, long timeout) {
        super(timeout);
        this.activity = activity;
    }

    @Override
    protected void onTimeout() {
        activity.findViewById(ViewIds.welcome_logo).startAnimation(AnimationUtils.loadAnimation(activity, AnimResources.welcome_logo_translate));
        activity.findViewById(ViewIds.welcome_logo_text).startAnimation(AnimationUtils.loadAnimation(activity, AnimResources.welcome_logo_translate));
    }
}
