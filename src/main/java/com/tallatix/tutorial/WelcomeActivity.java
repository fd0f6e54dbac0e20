/*
 * Welcome screen that explains which access the app needs and sends the user to the notification
 * settings. onCreate colors the system bars on Lollipop and later, styles the button and picks the
 * explanation text by Android version. onStart either sends a broadcast or fills the on-screen
 * banner with a sample notification. It then starts the logo, text and button animations and a
 * timer that moves the logo after 1000. The button's WelcomeButtonClickListener records the screen
 * as done and finishes it.
 */
package com.tallatix.tutorial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.melnykov.fab.FloatingActionButton;
import com.tallatix.AnimResources;
import com.tallatix.ColorRes;
import com.tallatix.LayoutIds;
import com.tallatix.MainActivity;
import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.AppUtils;
import com.tallatix.model.TestNotificationFactory;
import com.tallatix.system.DeviceUtils;
import com.tallatix.util.HtmlUtils;
import com.tallatix.util.TimeFormatter;
import com.tallatix.view.BannerStyle;
import com.tallatix.view.BannerView;

import java.util.Date;

/**
 * Welcome screen that asks the user to grant the app access to notifications.
 */
public class WelcomeActivity extends Activity {

    private FloatingActionButton button;
    boolean shown = false;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        if (DeviceUtils.isLollipopOrLater()) {
            getWindow().setStatusBarColor(getResources().getColor(ColorRes.app_color_primary));
            getWindow().setNavigationBarColor(getResources().getColor(ColorRes.app_color_primary));
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.activity_welcome);

        button = (FloatingActionButton)findViewById(ViewIds.welcome_button);
        button.setColorNormal(getResources().getColor(ColorRes.app_color_accent));
        button.setColorPressed(getResources().getColor(ColorRes.app_color_accent_light));

        // From API 18 (Jelly Bean MR2) the text asks for notification access, and below that for
        // accessibility access. Both strings take the app name as their format argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ((TextView) findViewById(ViewIds.welcome_text))
                    .setText(getString(StringIds.dialog_notificationaccess_text, getString(StringIds.app_name)));
        } else {
            ((TextView) findViewById(ViewIds.welcome_text))
                    .setText(getString(StringIds.dialog_accessibility_text, getString(StringIds.app_name)));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        BannerView banner = (BannerView) findViewById(ViewIds.welcome_banner);
        // When AppUtils.isTicklr is true, the banner view is hidden and a broadcast with this
        // action is sent in place of filling the banner.
        if (AppUtils.isTicklr(this)) {
            banner.setVisibility(View.GONE);
            sendBroadcast(new Intent("action_handle_ticklr_welcome_notification"));

        } else {
            NotificationInfo notification = TestNotificationFactory.createSimpleTestNotification(this);
            notification.load(this);
            // Any exception while filling the text, such as a null titleText or an empty
            // messageTextLines array, is logged to Crashlytics, and the rest of the banner is
            // still set up.
            try {
                banner.setTitle(HtmlUtils.fromHtml(notification.titleText.toString()));

                // The message text wins. The first entry of messageTextLines is used only when the
                // message text is null or empty, and with neither the banner text is left unset.
                // E.g. an empty messageText with lines ["a","b"] shows "a".
                if (!TextUtils.isEmpty(notification.messageText)) {
                    banner.setText(HtmlUtils.fromHtml(notification.messageText.toString()));
                } else if (notification.messageTextLines != null) {
                    banner.setText(HtmlUtils.fromHtml(notification.messageTextLines[0].toString()));
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
            banner.setHideSmallIcon(true);
            // The large icon is wrapped with the resources so that the drawable takes the screen's
            // density.
            banner.setPicture(new BitmapDrawable(getResources(), notification.largeIcon));
            banner.setTime(TimeFormatter.formatTime(this, new Date().getTime()));
            banner.applyStyle(BannerStyle.getTheme(this));
            findViewById(ViewIds.welcome_banner_container).startAnimation(AnimationUtils.loadAnimation(this, AnimResources.welcome_banner_translate));
        }

        // Logo animation
        findViewById(ViewIds.welcome_logo).startAnimation(AnimationUtils.loadAnimation(this, AnimResources.welcome_logo));
        // These start on every onStart, so the entrance animations play again whenever the screen
        // comes back to the foreground.
        findViewById(ViewIds.welcome_logo_text).startAnimation(AnimationUtils.loadAnimation(this, AnimResources.welcome_logo_text));
        findViewById(ViewIds.welcome_text).startAnimation(AnimationUtils.loadAnimation(this, AnimResources.welcome_text_fade_in));
        button.startAnimation(AnimationUtils.loadAnimation(this, AnimResources.welcome_button_translate));

        // Logo animation
        new WelcomeLogoAnimTimer(this, 1000L).start();

        findViewById(ViewIds.welcome_button).setOnClickListener(new WelcomeButtonClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back also finishes the running MainActivity, if one exists, before the default handling
        // finishes this screen.
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().finish();
        }
        super.onBackPressed();
    }
}
