/*
 * Dismisses the AlertDialog it was built with when that dialog's button is pressed; the grouping
 * disclaimer attaches it to its OK button.
 */
package com.tallatix.model;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final NotificationGroupListener owner;
    final AlertDialog dialog;

    DismissDialogListener(NotificationGroupListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialog.dismiss();
	}
}
