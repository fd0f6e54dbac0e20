/*
 * Maps location codes to display names: 0 home, 1 work and 2 out.
 */
package com.tallatix.reminder;

import android.content.Context;

import com.tallatix.StringIds;

public class ReminderLocations {

	public static String getLocationName(Context context, int locationCode) {
		String location = "";
		switch (locationCode) {
		case 0:
			location = context.getString(StringIds.reminder_location_home);
			break;
		case 1:
			location = context.getString(StringIds.reminder_location_work);
			break;
		case 2:
			location = context.getString(StringIds.reminder_location_out);
			break;
		}
		return location;
	}
	
}
