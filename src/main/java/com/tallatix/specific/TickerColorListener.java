/*
 * Saves a new ticker background color for the edited app.
 */
package com.tallatix.specific;

import android.preference.Preference;

import com.tallatix.preference.PreferenceUtils;

class TickerColorListener implements Preference.OnPreferenceChangeListener {
    final AppSettingsFragment fragment;
    TickerColorListener(final AppSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The color is parsed from newValue's string form as an int and stored under the
        // package-scoped key. Returning true lets the picker keep the value.
        PreferenceUtils.setScopedInt(fragment.context, fragment.packageName, "pref_spec_ticker_background", Integer.parseInt(newValue.toString()));
        return true;
    }
}
