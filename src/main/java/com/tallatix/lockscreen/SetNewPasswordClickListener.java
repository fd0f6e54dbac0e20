/*
 * Opens the system screen for setting a new device password and shows a long toast about turning
 * off the system lockscreen.
 */
package com.tallatix.lockscreen;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.widget.Toast;

import com.tallatix.R;

class SetNewPasswordClickListener implements OnPreferenceClickListener {

	final LockscreenPreferenceFragment settings;
	
	SetNewPasswordClickListener(LockscreenPreferenceFragment fragment){
		this.settings = fragment;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
		// The new-task flag lets the system settings screen open in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		settings.startActivity(intent);
		Toast.makeText(settings.context, settings.getString(R.string.toast_system_lockscreen_disable), Toast.LENGTH_LONG).show();
		// Returning false leaves the click unconsumed, so the preference's default click handling
		// still runs.
		return false;
	}
	
}
