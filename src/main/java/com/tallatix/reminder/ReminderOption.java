/*
 * Option row data for ReminderDialogActivity: the same type, title and info as AdapterItem, but
 * owned by the activity.
 */
package com.tallatix.reminder;

class ReminderOption {
	final ReminderDialogActivity activity;
	String title;
	String info;
	int type;

	ReminderOption(ReminderDialogActivity activity, int type, String title, String info) {
		this.activity = activity;
		this.title = title;
		this.info = info;
		this.type = type;
	}
}
