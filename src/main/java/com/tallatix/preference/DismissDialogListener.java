/*
 * Button handler for the vibration pattern dialogs that closes the dialog it is attached to and
 * has no other effect.
 */
package com.tallatix.preference;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final VibrationPreference preference;

    DismissDialogListener(VibrationPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
