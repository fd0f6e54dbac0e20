/*
 * Deletes a reminder when its list item is swiped away, then updates the menu, the list and other
 * receivers.
 */
package com.tallatix.reminder;

import android.content.Intent;

import com.tallatix.NotificationInfo;
import com.tallatix.view.NotificationCallback;

class ReminderSwipeListener extends NotificationCallback {

	final ReminderFragment fragment;
	
	ReminderSwipeListener(ReminderFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public void handleNotification(NotificationInfo notification) {
    	fragment.database.open();
		// The key must match the way the add methods build it, notification key followed by when,
		// or no row is removed.
		fragment.database.deleteReminder(notification.getKey()
				+ notification.when);
		fragment.database.close();
		// Makes onCreateOptionsMenu recount, so clear is hidden once the last reminder is gone.
		fragment.getActivity().invalidateOptionsMenu();
		
		fragment.recyclerView.removeNotification(notification);
		
		// Broadcasts the removal with the serialized notification.
		Intent intent = new Intent("com.tallatix.REMINDER_REMOVED");
		intent.putExtra("notification", notification.serialize());
		fragment.context.sendBroadcast(intent);
	}

}
