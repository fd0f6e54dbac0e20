/*
 * Dialog click listener that FilterDialog registers for its positive "OK" button, holding a
 * reference to that dialog.
 */
package com.tallatix.preference;

import android.content.DialogInterface;

class OkClickListener implements android.content.DialogInterface.OnClickListener {
    final FilterDialog dialog;

    OkClickListener(FilterDialog filterDialog) {
        this.dialog = filterDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }


}
