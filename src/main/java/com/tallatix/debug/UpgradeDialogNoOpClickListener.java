/*
 * Button listener for the second upgrade dialog; it ignores every press and does not dismiss the
 * dialog itself.
 */
package com.tallatix.debug;

import android.content.DialogInterface;

class UpgradeDialogNoOpClickListener implements DialogInterface.OnClickListener {
	final UpgradeDialogClickListener dialogListener;

	UpgradeDialogNoOpClickListener(UpgradeDialogClickListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
