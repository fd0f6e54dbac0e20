/*
 * Dialog button listener that closes the AlertDialog it was built with.
 */
package com.tallatix;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;
    private final AlertDialog dialog;

    DismissDialogListener(final MainActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog given at construction is closed, whichever dialog's button was clicked.
        dialog.dismiss();
    }
}
