/*
 * Closes the clear-all confirmation dialog when cancel is chosen and leaves the stored reminders
 * as they are.
 */
package com.tallatix.reminder;

import android.content.DialogInterface;

class ClearAllCancelListener implements
		android.content.DialogInterface.OnClickListener {
	
	final ReminderFragment fragment;
	
	ClearAllCancelListener(ReminderFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
