package com.tallatix.reminder;

import com.tallatix.NotificationInfo;

/**
 * Pairs a reminder type with its notification.
 */
public class ReminderHolder {
	
	int type;
	NotificationInfo notification;
	
	public ReminderHolder(int type, NotificationInfo notification) {
		this.type = type;
		this.notification = notification;
	}

}
