/*
 * Sends a test notification for the edited app when the floating button is tapped.
 */
package com.tallatix.specific;

import android.content.Intent;
import android.view.View;

import com.tallatix.util.InfoBarHelper;

class TestNotificationListener implements View.OnClickListener {
    final AppSettingsFragment fragment;
    TestNotificationListener(final AppSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The broadcast carries the package name so receivers can apply that app's settings. The
        // info bar is then dismissed.
        Intent testIntent = new Intent("action_handle_test_notification");
        testIntent.putExtra("packageName", fragment.packageName);
        fragment.context.sendBroadcast(testIntent);
        InfoBarHelper.dismiss(fragment, AppSettingsFragment.class.getName());
    }
}
