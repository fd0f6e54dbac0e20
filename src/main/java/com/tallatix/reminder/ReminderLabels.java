/*
 * Turns a location type into its localized name for display, as in the toast shown after a save.
 */
package com.tallatix.reminder;

import android.content.Context;

import com.tallatix.StringIds;

public class ReminderLabels {
	
	public static String getLocationLabel(Context context, int locationType) {
		
		String label = "";
		// 0 is home, 1 is work and 2 is anywhere; any other value gives an empty string.
		switch(locationType) {
		case 0:
			label = context.getString(StringIds.reminder_location_home);
			break;
		case 1:
			label = context.getString(StringIds.reminder_location_work);
			break;
		case 2:
			label = context.getString(StringIds.reminder_location_out);
			break;
		}
		
		return label;
	}
}
