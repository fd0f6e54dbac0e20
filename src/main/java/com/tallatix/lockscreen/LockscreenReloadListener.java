/*
 * Refreshes the fragment's shortcut settings whenever the watched preference changes, without
 * reading the new value.
 */
package com.tallatix.lockscreen;

import com.tallatix.preference.ValueCallback;

class LockscreenReloadListener implements ValueCallback {
	
	final LockscreenPreferenceFragment settings;
	
	LockscreenReloadListener(LockscreenPreferenceFragment fragment){
		this.settings = fragment;
	}
	
	@Override
	public void onValueChanged(Object newValue) {
		settings.updateShortcutSettings();
	}
}
