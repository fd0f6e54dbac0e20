/*
 * Stores the banner max height chosen on the seek bar as an int preference. parseInt needs the new
 * value's text to be a plain integer, and returning true accepts the change.
 */
package com.tallatix.model;

import android.preference.Preference;

import com.tallatix.preference.PreferenceUtils;

class BannerMaxHeightListener implements Preference.OnPreferenceChangeListener {
    final NotificationSettingsFragment fragment;

    BannerMaxHeightListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public boolean onPreferenceChange(Preference prefBannerMaxHeight, Object newValue) {
        int height = Integer.parseInt(newValue.toString());
        PreferenceUtils.setInt(fragment.context, "pref_banner_maxheight", height);
		return true;
	}
}
