/*
 * Second step of setting a timed reminder. It stores the picked hour and minute, builds a Calendar
 * from all five DateTimeHolder fields, schedules a type 0 reminder for that moment and closes the
 * activity.
 */
package com.tallatix.reminder;

import java.util.Calendar;

class TimeSelectedListener implements com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment.OnTimeSetListener {
			
	final DateSelectedListener dateListener;
	
	TimeSelectedListener(DateSelectedListener dateListener) {
		this.dateListener = dateListener;
	}
			
	@Override
	public void onTimeSet(com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment dialog, int hourOfDay,
				int minute) {
			
			dateListener.dateHolder.hour = hourOfDay;
			dateListener.dateHolder.minute = minute;
			
			// Starts from the current time, so seconds and milliseconds keep their current values:
			// picking 09:30 gives 09:30 plus whatever seconds it was when the picker was
			// confirmed.
			Calendar cal = Calendar.getInstance();
			
			cal.set(Calendar.YEAR, dateListener.dateHolder.year);
			cal.set(Calendar.MONTH, dateListener.dateHolder.month);
			cal.set(Calendar.DAY_OF_MONTH, dateListener.dateHolder.day);
			cal.set(Calendar.HOUR_OF_DAY, dateListener.dateHolder.hour);
			cal.set(Calendar.MINUTE, dateListener.dateHolder.minute);
					
			// Type 0 means timed; -1 is passed as the location code because no location applies.
			dateListener.activity.scheduleReminder(0, 
					dateListener.notification, cal.getTime(), -1);
			dateListener.activity.dismiss();
	}

}
