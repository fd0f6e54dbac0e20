/*
 * Forwards taps in the reminder option list to ReminderDialogActivity, passing the tapped position
 * and the NotificationInfo fixed at construction.
 */
package com.tallatix.reminder;

import android.view.View;
import android.widget.AdapterView;

import com.tallatix.NotificationInfo;

/**
 * Routes a list tap by the option's type: 1 applies the option, 0 picks a location, and other
 * types are ignored. pos must match the adapter index.
 */
class ReminderOptionClickListener implements AdapterView.OnItemClickListener {

	final ReminderDialogActivity activity;
	final ReminderOptionAdapter adapter;
	final NotificationInfo notification;
	
	ReminderOptionClickListener(ReminderDialogActivity activity, ReminderOptionAdapter adapter, NotificationInfo notification) {
		this.activity = activity;
		this.adapter = adapter;
		this.notification = notification;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The option is looked up by pos in the adapter held here, so it must be the list's own
		// adapter; a null item would throw when type is read.
		ReminderOption option = adapter.getItem(pos);
		if (option.type == 1) {
			activity.applyOption(pos, notification);
		} else if (option.type == 0){
			activity.onLocationSelected(pos, notification);
		}
	}

}
