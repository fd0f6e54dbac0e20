/*
 * On click, dismisses the settings screen's info bar by its class-name tag, then broadcasts an
 * intent with the test notification action from the fragment's context.
 */
package com.tallatix.model;

import android.content.Intent;
import android.view.View;

import com.tallatix.util.InfoBarHelper;

/**
 * Callback requesting a test notification on click
 * 
 */
class TestNotificationClickListener implements View.OnClickListener {
    final NotificationSettingsFragment fragment;

    TestNotificationClickListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View view) {
        InfoBarHelper.dismiss(fragment, NotificationSettingsFragment.class.getName());
		Intent intent = new Intent("action_handle_test_notification");
		fragment.context.sendBroadcast(intent);
	}
}
