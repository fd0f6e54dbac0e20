/*
 * Closes the whole dialog activity through its dismiss method when the dialog is cancelled, for
 * example with back.
 */
package com.tallatix.reminder;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	final ReminderDialogActivity activity;
	
	DialogCancelListener(ReminderDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialogInterface) {
		activity.dismiss();
	}
	
}
