/*
 * Pressing any button of the first upgrade dialog dismisses it and shows a second upgrade dialog,
 * created with the value 1, whose buttons do nothing.
 */
package com.tallatix.debug;

import android.content.DialogInterface;

import com.tallatix.view.UpgradeDialog;

class UpgradeDialogClickListener implements DialogInterface.OnClickListener {
	final UpgradePreferenceClickListener upgradeListener;

	UpgradeDialogClickListener(UpgradePreferenceClickListener upgradeListener) {
		this.upgradeListener = upgradeListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new UpgradeDialog(upgradeListener.menuFragment.context, 1, new UpgradeDialogNoOpClickListener(this)).show();
	}
}
