/*
 * Formats millisecond timestamps for display through android.text.format.DateFormat, following the
 * device's locale, time zone and 12/24-hour setting. Each method builds a fresh Calendar from the
 * timestamp.
 */
package com.tallatix.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {
	/**
	 * Returns the AM/PM marker, for example "PM" for 15:30 in an English locale.
	 */
	public static String formatAmPm(Context context, long timestamp) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp);
		return DateFormat.format("a", cal).toString();
	}

	public static String formatDate(Context context, long timestamp) {
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(timestamp);
		return android.text.format.DateFormat.getDateFormat(context).format(date.getTime());
	}

	public static String getCurrentDate(Context context) {
		return formatDate(context, new Date().getTime());
	}

	public static String formatHour(Context context, long timestamp) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp);
		// For example, 15:05 gives "15" in 24-hour mode and "03" in 12-hour mode.
		CharSequence text =
				android.text.format.DateFormat.is24HourFormat(context)
						? DateFormat.format("kk", cal)
						: DateFormat.format("hh", cal);
		return text.toString();
	}

	public static String formatMinute(Context context, long timestamp) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp);
		// Two-digit minute; for example, 9:05 gives "05".
		return DateFormat.format("mm", cal).toString();
	}

	public static String formatTime(Context context, long timestamp) {
		CharSequence mText = "";
		// A timestamp of 0 counts as unset and yields an empty string rather than the epoch time;
		// formatTimeOrDate below does the same.
		if (timestamp != 0) {
			Calendar date = Calendar.getInstance();
			date.setTimeInMillis(timestamp);
			mText = android.text.format.DateFormat.getTimeFormat(context).format(date.getTime());
		}
		return mText.toString();
	}

	public static String formatTimeOrDate(Context context, long timestamp) {
		CharSequence mText = "";
		if (timestamp != 0) {
			Calendar creationDate = Calendar.getInstance();
			creationDate.setTimeInMillis(timestamp);
			Calendar currentDate = Calendar.getInstance();
			currentDate.setTime(new Date());

			mText =
					android.text.format.DateFormat.getTimeFormat(context).format(creationDate.getTime());
			// A timestamp on today's day of the year shows as a time such as 09:15; any other day
			// shows in the device's short date format.
			if (creationDate.get(Calendar.DAY_OF_YEAR) != currentDate.get(Calendar.DAY_OF_YEAR))
				mText =
						android.text.format.DateFormat.getDateFormat(context)
								.format(creationDate.getTimeInMillis());
		}
		return mText.toString();
	}

	public static boolean uses12HourFormat(Context context) {
		return !android.text.format.DateFormat.is24HourFormat(context);
	}
}
