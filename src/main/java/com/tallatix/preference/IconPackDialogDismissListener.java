/*
 * Closes whichever dialog delivers the click; the button index in which is not checked.
 */
package com.tallatix.preference;

import android.content.DialogInterface;

/**
 * The negative button of the "none" dialog only dismisses it.
 */
class IconPackDialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final IconPackClickListener listener;

    IconPackDialogDismissListener(IconPackClickListener iconPackClickListener) {
        this.listener = iconPackClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // No other action is taken before or after the dismiss.
        dialogInterface.dismiss();
    }
}
