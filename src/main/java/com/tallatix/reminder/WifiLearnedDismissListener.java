/*
 * On dialog dismissal, closes the activity only once the reminder_wifi_learned flag is set; with
 * the flag still false, the activity stays open.
 */
package com.tallatix.reminder;

import android.content.DialogInterface;

import com.tallatix.preference.PreferenceUtils;

class WifiLearnedDismissListener implements DialogInterface.OnDismissListener {

	final ReminderDialogActivity activity;
	
	WifiLearnedDismissListener(ReminderDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		boolean learned = PreferenceUtils.getBooleanOrFalse(activity, "reminder_wifi_learned");
		if (learned)
			activity.dismiss();
	}
	
}
