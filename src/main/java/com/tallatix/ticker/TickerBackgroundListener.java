/*
 * Stores the color picked for the ticker background as an int in the app preferences.
 */
package com.tallatix.ticker;

import android.preference.Preference;

import com.tallatix.preference.PreferenceUtils;

class TickerBackgroundListener implements Preference.OnPreferenceChangeListener {
    final TickerPreferenceFragment tickerPreferenceFragment;

    TickerBackgroundListener(TickerPreferenceFragment fragment) {
        tickerPreferenceFragment = fragment;
    }

    public boolean onPreferenceChange(Preference preference, Object value) {

        // The value's text must parse as an int, or parseInt throws; returning true also lets the
        // preference keep the new value itself.
        PreferenceUtils.setInt(tickerPreferenceFragment.context, "pref_ticker_background", Integer.parseInt(value.toString()));
        return true;
    }
}
