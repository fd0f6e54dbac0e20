package com.tallatix.preference;

import android.content.DialogInterface;

/**
 * The negative button of the "none" dialog only dismisses it.
 */
class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener {
    final IconPackClickListener listener;

    DismissDialogListener2(IconPackClickListener iconPackClickListener) {
        this.listener = iconPackClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
