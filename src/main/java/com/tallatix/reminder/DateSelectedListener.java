package com.tallatix.reminder;

import android.text.format.DateFormat;

import org.a.a.b_2;

import com.tallatix.NotificationInfo;

/**
 * Step one of the date-then-time flow. It stores the picked date in the shared DateTimeHolder, and
 * the time listener reads it back later.
 */
class DateSelectedListener implements
		com.doomonafireball.betterpickers.calendardatepicker.e {
			
	final ReminderDialogActivity activity;
	final DateTimeHolder dateHolder;
	final NotificationInfo notification;
	
	DateSelectedListener(ReminderDialogActivity activity, DateTimeHolder dateHolder, NotificationInfo notification) {
		this.activity = activity;
		this.dateHolder = dateHolder;
		this.notification = notification;
	}
			
	@Override
	public void a(com.doomonafireball.betterpickers.calendardatepicker.b dialog, int
				year, int monthOfYear, int dayOfMonth) {
		
			dateHolder.year = year;
			// Later passed straight to Calendar.MONTH, which is zero-based (January = 0), so the
			// picker must use the same base.
			dateHolder.month = monthOfYear;
			dateHolder.day = dayOfMonth;

			b_2 now = b_2.d_();
			com.doomonafireball.betterpickers.radialtimepicker.l tpd = com.doomonafireball.betterpickers.radialtimepicker.l
					.a(new TimeSelectedListener(this), now.g() + 1,
							0,
							DateFormat.is24HourFormat(activity));

			// The tag identifies the picker fragment in the support fragment manager.
			tpd.show(activity.getSupportFragmentManager(), "time_picker");
	}

}
