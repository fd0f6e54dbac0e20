package com.tallatix.about;

import android.preference.Preference;

/**
 * Clears the stored home and work wifi names through resetWifi and consumes the click.
 */
class ResetWifiClickListener implements Preference.OnPreferenceClickListener{
    final AboutSettingsFragment fragment;

    ResetWifiClickListener(final AboutSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.resetWifi();

        return true;
    }
}
