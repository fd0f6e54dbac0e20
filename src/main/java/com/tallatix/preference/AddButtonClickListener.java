/*
 * Dialog click listener that FilterDialog registers for its neutral "Add" button, keeping a
 * reference to that dialog in its dialog field.
 */
package com.tallatix.preference;

import android.content.DialogInterface;

class AddButtonClickListener implements android.content.DialogInterface.OnClickListener {
    final FilterDialog dialog;

    AddButtonClickListener(FilterDialog filterDialog) {
        this.dialog = filterDialog;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }


}
