/*
 * Calls updateWeatherSettings when the weather checkbox value changes. The new value is ignored,
 * because the update reads the stored preference.
 */
package com.tallatix.lockscreen;

import com.tallatix.preference.ValueCallback;

class WeatherPreferenceListener implements ValueCallback {

    final LockscreenPreferenceFragment fragment;

    WeatherPreferenceListener(LockscreenPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(Object value) {
        fragment.updateWeatherSettings();
    }
}
