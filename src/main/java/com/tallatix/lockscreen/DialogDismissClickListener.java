/*
 * Handles the Cancel button of the unlock-sound disclaimer dialog by closing the dialog, with no
 * other effect.
 */
package com.tallatix.lockscreen;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DialogDismissClickListener implements OnClickListener {
	
	final UnlockSoundDialogListener dialogListener;
	
	DialogDismissClickListener(UnlockSoundDialogListener listener){
		this.dialogListener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
