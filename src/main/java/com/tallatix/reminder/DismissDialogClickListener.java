/*
 * Closes only the dialog that was clicked; the ReminderDialogActivity itself stays open.
 */
package com.tallatix.reminder;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

	final ReminderDialogActivity activity;
	
	DismissDialogClickListener(ReminderDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
