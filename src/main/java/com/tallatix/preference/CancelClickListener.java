/*
 * Dialog click listener that FilterDialog registers for its negative "Cancel" button, holding a
 * reference to that dialog.
 */
package com.tallatix.preference;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final FilterDialog dialog;

    CancelClickListener(FilterDialog filterDialog) {
        this.dialog = filterDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }


}
