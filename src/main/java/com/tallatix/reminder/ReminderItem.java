/*
 * Holds one row's title, info text and type for the list owned by a ReminderSetView.
 */
package com.tallatix.reminder;

class ReminderItem {
	final ReminderSetView owner;
	String title, info;
	int type;

	ReminderItem(ReminderSetView view, int type, String title, String info) {
		this.owner = view;
		this.title = title;
		this.info = info;
		this.type = type;
	}
}
