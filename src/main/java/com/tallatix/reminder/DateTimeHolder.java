/*
 * Shared mutable date and time, filled in two steps. DateSelectedListener sets year, month and
 * day, then TimeSelectedListener sets hour and minute and reads all five.
 */
package com.tallatix.reminder;

class DateTimeHolder {
	
	final ReminderDialogActivity owner;
	
	DateTimeHolder(ReminderDialogActivity owner) {
		this.owner = owner;
	}

	int year;
	int month;
	int day;
	int hour;
	int minute;
}
