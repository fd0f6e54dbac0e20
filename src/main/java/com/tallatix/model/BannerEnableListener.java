package com.tallatix.model;

import com.tallatix.preference.ValueCallback;

/** 
 * Callback to update the banner settings on banner enable.
 *
 */
class BannerEnableListener implements ValueCallback {
    /**
     * Re-runs the banner refresh so the timeout list is added or removed as banners toggle.
     */
    final NotificationSettingsFragment fragment;

    BannerEnableListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onValueChanged(Object newValue) {
		fragment.updateBannerPreferences();
	}
}
