package com.tallatix.preference;

/**
 * Callback used by bindStringListPreferenceSummary; it ignores every value change it receives.
 */
class SecondNoOpCallback implements ValueCallback {
    final SettingsFragment fragment;

    SecondNoOpCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(Object newValue) {
    }
}
