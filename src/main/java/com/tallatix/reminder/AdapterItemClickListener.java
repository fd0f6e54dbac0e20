/*
 * Handles a tap on one row of the reminder adapter, using the row position it was built with. In
 * SSID mode the tapped row's title is saved as the home or work network name and a location
 * reminder is scheduled. Otherwise the row's type decides whether an option is applied or a
 * location is picked.
 */
package com.tallatix.reminder;

import android.view.View;

import com.tallatix.preference.PreferenceUtils;

class AdapterItemClickListener implements
		android.view.View.OnClickListener {
			
	final ReminderItemAdapter adapter;
	final int position;
	
	AdapterItemClickListener(ReminderItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// In SSID mode, locationType 0 saves the title as the home SSID and 1 as the work SSID,
		// each followed by a type 1 reminder for that location. Any other locationType saves and
		// schedules nothing, but the owner is still closed.
		if (adapter.ssidMode) {
			switch (adapter.locationType) {
			case 0:
				PreferenceUtils.setString(adapter.owner.context, 
						"pref_reminder_location_home_ssid", adapter.getItem(position).title);
				adapter.owner.scheduleReminder(1, 
						adapter.owner.notification, null, 0);
				break;
			case 1:
				PreferenceUtils.setString(adapter.owner.context, 
						"pref_reminder_location_work_ssid", adapter.getItem(position).title);
				adapter.owner.scheduleReminder(1, 
						adapter.owner.notification, null, 1);
				break;
			}
			adapter.owner.notifyClosed();
		} else {
			AdapterItem item = adapter.getItem(position);
			// Type 1 rows apply an option and type 0 rows pick a location. Rows of any other type
			// do nothing.
			if (item.type == 1) {
				adapter.owner.applyOption(position, adapter.owner.notification);
			} else if (item.type == 0) {
				adapter.owner.onLocationSelected(position, adapter.owner.notification);
			}
		}
	}
	
}
