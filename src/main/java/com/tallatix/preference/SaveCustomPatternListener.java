package com.tallatix.preference;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A non-empty scope is used for saving. Otherwise the pattern is stored under
 * the global key. The key spelling must match wherever it is read.
 */
class SaveCustomPatternListener implements DialogInterface.OnClickListener {
    final VibrationPreference preference;

    SaveCustomPatternListener(VibrationPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(!TextUtils.isEmpty(preference.scope)) {
            PreferenceUtils.setScopedString(preference.context, preference.scope, "pref_sound_vibrate_patern_custom", preference.editedPattern);
        } else {
            PreferenceUtils.setString(preference.context, "pref_sound_vibrate_patern_custom", preference.editedPattern);
        }
    }
}
