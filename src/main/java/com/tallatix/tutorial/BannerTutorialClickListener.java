/*
 * When the button is tapped, leaves the banner tutorial for MainActivity in a fresh task, stores
 * that the tutorial is done and finishes the tutorial screen.
 */
package com.tallatix.tutorial;

import android.content.Intent;
import android.view.View;

import com.tallatix.MainActivity;
import com.tallatix.preference.PreferenceUtils;

class BannerTutorialClickListener implements View.OnClickListener {

    final BannerTutorialActivity activity;

    BannerTutorialClickListener(BannerTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Open MainActivity
        Intent mainactivity = new Intent(activity, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK drops every activity of the existing task, so
        // MainActivity becomes its root and back cannot return to the tutorial.
        mainactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(mainactivity);
        // Mark the banner tutorial as done, as the String "true" that AccessibilityService reads
        PreferenceUtils.setString(activity, BannerTutorialActivity.class.getName(), "true");
        activity.finish();
    }
}
