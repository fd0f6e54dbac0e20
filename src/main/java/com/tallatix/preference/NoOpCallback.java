package com.tallatix.preference;

/**
 * Callback used by bindCheckBoxPreferenceDefault; it ignores every value change, while storage
 * still happens in CheckBoxChangeListener.
 */
class NoOpCallback implements ValueCallback {
    final SettingsFragment fragment;

    NoOpCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(Object newValue) {
    }
}
