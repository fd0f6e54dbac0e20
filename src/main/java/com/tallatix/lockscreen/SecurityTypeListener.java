package com.tallatix.lockscreen;

import android.content.Intent;
import android.preference.ListPreference;

import com.tallatix.preference.PreferenceUtils;
import com.tallatix.preference.ValueCallback;

/**
 * Class that handles the selection of the security type and launches the corresponding interface
 * for creating a pin or pattern
 */
class SecurityTypeListener implements ValueCallback {
	
	final LockscreenPreferenceFragment settings;
	
	SecurityTypeListener(LockscreenPreferenceFragment fragment){
		this.settings = fragment;
	}
	
	/**
	 * "pin" and "pattern" are not saved here; the set screen writes the type only after a valid
	 * code. Any other value is saved at once and clears both stored codes.
	 */
	@Override
	public void onValueChanged(Object newValue) {
		// The list has already stored the new value: put back the type in force (the list still
		// shows it), so a cancelled set screen leaves the lockscreen as it was.
		PreferenceUtils.setString(settings.context, "pref_lockscreen_security", ((ListPreference) settings.findPreference("pref_lockscreen_security")).getValue());
		if(newValue.toString().equals("pin")){
			Intent intent = new Intent(settings.context, PINSetActivity.class);
			settings.startActivity(intent);
		}
		else if(newValue.toString().equals("pattern")){
			Intent intent = new Intent(settings.context, PatternSetActivity.class);
			settings.startActivity(intent);
		}
		else {
			PreferenceUtils.setString(settings.context, "pref_lockscreen_security", newValue.toString());
			PreferenceUtils.setString(settings.context, "security_pin", "");
			PreferenceUtils.setString(settings.context, "security_pattern", "");
			settings.updateSecuritySettings();
		}
	}
}
