/*
 * When the button is tapped, opens the notification settings through IntentHelper, stores true as
 * a boolean preference under WelcomeActivity's class name, and finishes the welcome screen.
 */
package com.tallatix.tutorial;

import android.view.View;

import com.tallatix.preference.IntentHelper;
import com.tallatix.preference.PreferenceUtils;

class WelcomeButtonClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeButtonClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        IntentHelper.openNotificationSettings(activity);
        // Mark the welcome screen as done
        PreferenceUtils.setBoolean(activity, WelcomeActivity.class.getName(), true);
        activity.finish();
    }
}
