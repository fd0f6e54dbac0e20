/*
 * Handles the OK button of the unlock-sound disclaimer by opening the system sound settings from
 * the preference fragment.
 */
package com.tallatix.lockscreen;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.provider.Settings;

class UnlockSoundSettingsClickListener implements OnClickListener {
	
	final UnlockSoundDialogListener dialogListener;
	
	UnlockSoundSettingsClickListener(UnlockSoundDialogListener listener){
		this.dialogListener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Started with request code 0, so any result goes back to the fragment's onActivityResult.
		dialogListener.settings.startActivityForResult(new Intent(Settings.ACTION_SOUND_SETTINGS), 0);
	}
}
