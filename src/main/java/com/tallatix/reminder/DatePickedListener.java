/*
 * Second step of the custom date flow. It stores the date picked in the calendar dialog into the
 * shared DateHolder, then opens a radial time picker and hands itself to a TimePickedListener for
 * the final step.
 */
package com.tallatix.reminder;

import com.tallatix.NotificationInfo;

import org.joda.time.DateTime;

class DatePickedListener implements com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment.OnDateSetListener {
	
	final BaseReminderDialogActivity activity;
	final DateHolder dateHolder;
	final NotificationInfo notification;
	
	DatePickedListener(BaseReminderDialogActivity activity, DateHolder holder, NotificationInfo notification) {
		this.activity = activity;
    	this.dateHolder = holder;
    	this.notification = notification;
    }

	@Override
	public void onDateSet(com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment dialog, int year, int month, int day) {
		// The month is kept as the picker delivers it, matching the zero-based preselection in
		// showDatePicker.
		dateHolder.year = year;
		dateHolder.month = month;
		dateHolder.day = day;

		DateTime now = DateTime.now();

		// The time picker starts at minute 0 of the hour after now; for example, it shows 14:00
		// when opened at 13:25.
		new com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment()
				.setOnTimeSetListener(new TimePickedListener(this))
						.setStartTime(now.getHourOfDay() + 1, 0)
								.setAutodetectDateFormat(activity)
				.show(activity.getSupportFragmentManager(),
						"time_picker");
	}
}
