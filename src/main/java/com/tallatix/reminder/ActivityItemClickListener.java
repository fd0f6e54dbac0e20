/*
 * Routes a tap in the reminder option list to the activity, choosing the handler by the tapped
 * item's type.
 */
package com.tallatix.reminder;

import android.view.View;
import android.widget.AdapterView;

import com.tallatix.NotificationInfo;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
	
	final BaseReminderDialogActivity activity;
	final OptionsAdapter adapter;
	final NotificationInfo notification;
	
	ActivityItemClickListener(BaseReminderDialogActivity activity, OptionsAdapter adapter, NotificationInfo notification) {
		this.activity = activity;
    	this.adapter = adapter;
    	this.notification = notification;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
    	// The raw list position is passed on, not the type, so the handlers see 0 to 2 for places
    	// and 3 to 6 for times. Items of any other type are ignored.
    	OptionItem item = adapter.getItem(position);
    	if (item.type == 1) {
    		activity.handleOption(position, notification);
    	} else if (item.type == 0) {
    		activity.handleLocationOption(position, notification);
    	}
    }
}
