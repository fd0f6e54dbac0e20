package com.tallatix.model;

import com.tallatix.preference.ValueCallback;

/**
 * A no-op callback for the notification mode list. Unused: the list is bound as an int list, as
 * BannerOverlayManager reads it.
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
