/*
 * Handles the confirm button of the network-choice dialog. The checked list entry is saved as the
 * home or work SSID and a location reminder is scheduled. While the reminder_wifi_learned flag is
 * false, a tutorial popup is also shown, and its OK button sets that flag.
 */
package com.tallatix.reminder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.preference.PreferenceUtils;

class SsidDialogClickListener implements DialogInterface.OnClickListener {
	
	final ReminderDialogActivity activity;
	final int locationType;
	final NotificationInfo notification;
	
	SsidDialogClickListener(ReminderDialogActivity activity, int locationType, NotificationInfo notification) {
		this.activity = activity;
		this.locationType = locationType;
		this.notification = notification;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		ListView listView = ((AlertDialog) dialog).getListView();
		// A list entry must be checked when the button is pressed, since the checked position is
		// used to fetch the SSID string.
		String selectedSsid = (String)listView.getAdapter().getItem(listView.getCheckedItemPosition());
		
		// locationType 0 saves the home SSID and 1 the work SSID; other values save and schedule
		// nothing.
		switch (locationType) {
		case 0:
			PreferenceUtils.setString(activity,
					"pref_reminder_location_home_ssid", selectedSsid);
			activity.scheduleReminder(1, notification, null, 0);
			break;
			
		case 1:
			PreferenceUtils.setString(activity,
					"pref_reminder_location_work_ssid", selectedSsid);
			activity.scheduleReminder(1, notification, null, 1);
			break;

		}
		
		boolean learned = PreferenceUtils.getBooleanOrFalse(activity, "reminder_wifi_learned");
		// The tutorial is shown only until WifiLearnedClickListener sets the flag; after that this
		// method leaves the activity open.
		if (!learned) {
			AlertDialog.Builder popup = new AlertDialog.Builder(activity);
			popup.setTitle(
					activity.getString(StringIds.reminder_dialog_wifi_tutorial_title));
			popup.setMessage(
					activity.getString(StringIds.reminder_dialog_wifi_tutorial_message));
			popup.setPositiveButton(android.R.string.ok,
					new WifiLearnedClickListener(this));
			popup.show();
		}
	}

}
