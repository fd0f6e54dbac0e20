/*
 * Shows the banner tutorial: a list that fills with three sample notifications one after another,
 * a fading text and a floating button that leaves the tutorial. onCreate styles the window and the
 * button. onStart runs each time the screen becomes visible; it empties the list and starts three
 * timers with timeouts of 500, 1000 and 1500, so the banners arrive in that order. It then starts
 * the animations and wires the button to BannerTutorialClickListener.
 */
package com.tallatix.tutorial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AnimationUtils;

import com.melnykov.fab.FloatingActionButton;
import com.tallatix.AnimResources;
import com.tallatix.ColorRes;
import com.tallatix.LayoutIds;
import com.tallatix.MainActivity;
import com.tallatix.ViewIds;
import com.tallatix.system.DeviceUtils;
import com.tallatix.view.BannerRecyclerView;

@SuppressLint("NewApi")
public class BannerTutorialActivity extends Activity {

    private FloatingActionButton button;
    boolean shown = false;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        if (DeviceUtils.isLollipopOrLater()) {
            getWindow().setStatusBarColor(getResources().getColor(ColorRes.app_color_primary));
            getWindow().setNavigationBarColor(getResources().getColor(ColorRes.app_color_primary));
        }

        // requestWindowFeature has to come before setContentView, since Android rejects window
        // features once the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.activity_banner_tutorial);

        button = (FloatingActionButton)findViewById(ViewIds.welcome_button);
        button.setColorNormal(getResources().getColor(ColorRes.app_color_accent));
        button.setColorPressed(getResources().getColor(ColorRes.app_color_accent_light));
    }

    @Override
    protected void onStart() {
        super.onStart();

        BannerRecyclerView listView = (BannerRecyclerView) findViewById(ViewIds.banner_tutorial_list);
        listView.setVerticalFadingEdgeEnabled(true);
        // The banners of an earlier start make way for the three below.
        listView.clearNotifications();

        new BannerListFirstTimer(this, 500L, listView).start();
        new BannerListSecondTimer(this, 1000L, listView).start();
        // The int 1500 is widened to long here, so this gives the same timeout as 1500L.
        new BannerListThirdTimer(this, 1500, listView).start();

        findViewById(ViewIds.banner_tutorial_text).startAnimation(AnimationUtils.loadAnimation(this, AnimResources.welcome_text_fade_in));
        button.startAnimation(AnimationUtils.loadAnimation(this, AnimResources.welcome_button_translate));

        new TutorialDelayTimer(this, 1000L).start();

        // A new listener is set on each start and replaces the earlier one; it opens MainActivity
        // and finishes this screen.
        findViewById(ViewIds.welcome_button).setOnClickListener(new BannerTutorialClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back also finishes the running MainActivity, if there is one, before the default
        // handling finishes this screen.
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().finish();
        }
        super.onBackPressed();
    }


}
