/*
 * Shows a disclaimer the first time the unlock-sound preference changes.
 */
package com.tallatix.lockscreen;

import android.app.AlertDialog;

import com.tallatix.R;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.preference.ValueCallback;

class UnlockSoundDialogListener implements ValueCallback {
	
	final LockscreenPreferenceFragment settings;
	
	UnlockSoundDialogListener(LockscreenPreferenceFragment fragment){
		this.settings = fragment;
	}
	
	@Override
	public void onValueChanged(Object newValue) {
		// The flag is set right after the dialog is shown, whichever button is pressed later, so
		// every later change skips the dialog.
		if(!PreferenceUtils.getBooleanOrDefault(settings.context, "flag_unlock_sound_dialog", false)){
			AlertDialog.Builder builder = new AlertDialog.Builder(settings.context);
			builder.setTitle(settings.getString(R.string.pref_lockscreen_unlocksound_title));
			builder.setMessage(settings.getString(R.string.pref_lockscreen_unlocksound_disclaimer));
			// OK opens the system sound settings through UnlockSoundSettingsClickListener, and
			// Cancel only dismisses the dialog.
			builder.setPositiveButton(settings.getString(android.R.string.ok), new UnlockSoundSettingsClickListener(this));
			builder.setNegativeButton(settings.getString(android.R.string.cancel), new DialogDismissClickListener(this));
			builder.show();
			PreferenceUtils.setBoolean(settings.context, "flag_unlock_sound_dialog", true);
		}
	}
}
