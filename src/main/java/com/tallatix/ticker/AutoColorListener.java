package com.tallatix.ticker;

import com.tallatix.preference.ValueCallback;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

/**
 * Turns off the manual color picker while the automatic background color is on.
 */
class AutoColorListener implements ValueCallback {
    final TickerPreferenceFragment tickerPreferenceFragment;
    final ColorPickerPreference colorPickerPreference;

    AutoColorListener(TickerPreferenceFragment fragment, ColorPickerPreference pref) {
        tickerPreferenceFragment = fragment;
        colorPickerPreference = pref;
    }

    public void onValueChanged(Object newValue) {

        // Only Boolean.TRUE disables the picker; any other value enables it where the version
        // allows it. newValue must not be null.
        if (newValue.equals(Boolean.TRUE))
            colorPickerPreference.setEnabled(false);
        else
            colorPickerPreference.setEnabled(tickerPreferenceFragment.isPreferenceAllowed("pref_ticker_background"));

    }
}
