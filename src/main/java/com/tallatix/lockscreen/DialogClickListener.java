/*
 * Click listener that hides the LockscreenDialogView it was created with, whichever view was
 * tapped.
 */
package com.tallatix.lockscreen;

import android.view.View;

class DialogClickListener implements View.OnClickListener {
    final LockscreenDialogView dialogView;

    DialogClickListener(LockscreenDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        dialogView.hide();
    }
}
