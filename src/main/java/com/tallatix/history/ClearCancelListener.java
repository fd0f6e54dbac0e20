/*
 * Cancel button of the clear-history confirmation dialog: it only dismisses the dialog and leaves
 * the stored history untouched.
 */
package com.tallatix.history;

import android.content.DialogInterface;

class ClearCancelListener implements DialogInterface.OnClickListener {

    final HistoryFragment fragment;

    ClearCancelListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
