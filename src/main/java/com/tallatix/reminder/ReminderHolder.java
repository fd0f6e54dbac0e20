package com.tallatix.reminder;

import com.tallatix.NotificationInfo;

/**
 * Pairs an alarm's request code with its notification.
 */
public class ReminderHolder {
	
	int requestCode;
	NotificationInfo notification;
	
	public ReminderHolder(int requestCode, NotificationInfo notification) {
		this.requestCode = requestCode;
		this.notification = notification;
	}

}
