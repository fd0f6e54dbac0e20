/*
 * First step of setting a timed reminder. It saves the chosen date in the shared DateTimeHolder
 * and then opens a time picker whose listener gets this object. That TimeSelectedListener reads
 * the holder, the activity and the notification through it, so this object must stay reachable
 * until a time is set.
 */
package com.tallatix.reminder;

import org.joda.time.DateTime;

import com.tallatix.NotificationInfo;

class DateSelectedListener implements
		com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment.OnDateSetListener {
			
	final ReminderDialogActivity activity;
	final DateTimeHolder dateHolder;
	final NotificationInfo notification;
	
	DateSelectedListener(ReminderDialogActivity activity, DateTimeHolder dateHolder, NotificationInfo notification) {
		this.activity = activity;
		this.dateHolder = dateHolder;
		this.notification = notification;
	}
			
	@Override
	public void onDateSet(com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment dialog, int
				year, int monthOfYear, int dayOfMonth) {
		
			dateHolder.year = year;
			// The month is stored exactly as the picker gives it, and TimeSelectedListener feeds
			// it straight into Calendar.MONTH, which counts January as 0.
			dateHolder.month = monthOfYear;
			dateHolder.day = dayOfMonth;

			DateTime now = DateTime.now();
			// The picker opens on the next whole hour: at 14:37 it shows 15:00, and at 23:10
			// plusHours wraps the hour to 0.
			com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment tpd = new com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment()
					.setOnTimeSetListener(new TimeSelectedListener(this)).setStartTime(now.plusHours(1).getHourOfDay(),
							0)
							.setAutodetectDateFormat(activity);

			tpd.show(activity.getSupportFragmentManager(), "time_picker");
	}

}
