/*
 * Dialog button handler that closes whichever dialog it is attached to, whatever button index it
 * receives.
 */
package com.tallatix.lockscreen;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final LockscreenPreferenceFragment fragment;

    DismissDialogClickListener(LockscreenPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
