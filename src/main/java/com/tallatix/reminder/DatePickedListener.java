package com.tallatix.reminder;

import android.text.format.DateFormat;

import com.tallatix.Notification2;

import org.a.a.b_2;

/**
 * Receives the picked date for BaseReminderDialogActivity and moves on to the time picker.
 */
class DatePickedListener implements com.doomonafireball.betterpickers.calendardatepicker.e {
	
	final BaseReminderDialogActivity activity;
	final DateHolder dateHolder;
	final Notification2 notification;
	
	DatePickedListener(BaseReminderDialogActivity activity, DateHolder holder, Notification2 notification) {
		this.activity = activity;
    	this.dateHolder = holder;
    	this.notification = notification;
    }

	/**
	 * Stores the date in the shared dateHolder, then opens the time picker, passing this listener
	 * to TimePickedListener.
	 */
	@Override
	public void a(com.doomonafireball.betterpickers.calendardatepicker.b dialog, int year, int month, int day) {
		dateHolder.year = year;
		dateHolder.month = month;
		dateHolder.day = day;

		b_2 now = b_2.a_();

		com.doomonafireball.betterpickers.radialtimepicker.l
				.a(new TimePickedListener(this),
						now.g() + 1, 0, DateFormat
								.is24HourFormat(activity))
				.show(activity.getSupportFragmentManager(),
						"time_picker");
	}
}
