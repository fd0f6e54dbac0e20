/*
 * Handles a pick in the vibration pattern list. It records the index, then either previews the
 * chosen pattern at once or, for the "custom" entry, opens the custom pattern editor.
 */
package com.tallatix.preference;

import android.content.DialogInterface;

import com.tallatix.sound.VibrationUtils;

class VibrationPatternListener implements DialogInterface.OnClickListener {
    final VibrationPreference preference;

    VibrationPatternListener(VibrationPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        preference.selectedIndex = which;
        if (!preference.getEntryValues()[which].toString().equals("custom")) {
            // Stops any preview still running so two patterns never overlap.
            preference.vibrator.cancel();
            // A repeat index of -1 plays the parsed pattern once without looping.
            preference.vibrator.vibrate(VibrationUtils.parsePattern(preference.context, preference.getEntryValues()[which].toString()), -1);
        } else {
            preference.showCustomPatternDialog();
        }
    }
}
