package com.tallatix.about;

import android.preference.Preference;

/**
 * Resets the tutorial flags through resetTutorials and consumes the click.
 */
class ResetTutorialsClickListener implements Preference.OnPreferenceClickListener {
    final AboutSettingsFragment fragment;

    ResetTutorialsClickListener(final AboutSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.resetTutorials();
        return true;
    }
}
