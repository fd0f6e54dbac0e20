/*
 * Debug menu entry that builds a test NotificationInfo and posts it through the system
 * NotificationManager under that info's id.
 */
package com.tallatix.debug;

import android.app.NotificationManager;
import android.content.Context;
import android.preference.Preference;

import com.tallatix.NotificationInfo;
import com.tallatix.model.TestNotificationFactory;

/**
 * Posts a random test notification to the status bar, so it comes back through the notification
 * listener service like any other app's notification. Each click posts one more.
 */
class NotificationClickListener implements Preference.OnPreferenceClickListener {
	final DebugMenuFragment menuFragment;

	NotificationClickListener(DebugMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Context context = menuFragment.context;
		// load(context) yields the NotificationInfo whose id and toNotification are used below.
		NotificationInfo info = TestNotificationFactory.createTestNotification(context).load(context);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting under an id that is already showing replaces that notification, so a new entry
		// appears only when the ids differ.
		notificationManager.notify(info.id, info.toNotification(context));
		return true;
	}
}
