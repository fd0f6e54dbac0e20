/*
 * When the dialog is cancelled, closes the activity only if the Wi-Fi tutorial has already been
 * acknowledged; while the flag is false, the activity stays open.
 */
package com.tallatix.reminder;

import android.content.DialogInterface;

import com.tallatix.preference.PreferenceUtils;

class WifiLearnedCancelListener implements DialogInterface.OnCancelListener {

	final ReminderDialogActivity activity;
	
	WifiLearnedCancelListener(ReminderDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		boolean learned = PreferenceUtils.getBooleanOrFalse(activity, "reminder_wifi_learned");
		if (learned)
			activity.dismiss();
	}
	
}
