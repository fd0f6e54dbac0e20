package com.tallatix.preference;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A non-empty customPattern is used as the scope for saving. Otherwise the pattern is stored under
 * the global key. The key spelling must match wherever it is read.
 */
class SaveCustomPatternListener implements DialogInterface.OnClickListener {
    final VibrationPreference preference;

    SaveCustomPatternListener(VibrationPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(!TextUtils.isEmpty(preference.customPattern)) {
            PreferenceUtils.setScopedString(preference.context, preference.customPattern, "pref_sound_vibrate_patern_custom", preference.defaultPattern);
        } else {
            PreferenceUtils.setString(preference.context, "pref_sound_vibrate_patern_custom", preference.defaultPattern);
        }
    }
}
