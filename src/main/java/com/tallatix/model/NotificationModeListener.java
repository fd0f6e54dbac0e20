package com.tallatix.model;

import com.tallatix.preference.ValueCallback;

/**
 * Registered for the notification mode list, but a change to it triggers no work here.
 */
class NotificationModeListener implements ValueCallback {
    final NotificationSettingsFragment fragment;

    NotificationModeListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onValueChanged(Object newValue) {
	}
}
