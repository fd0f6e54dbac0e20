/*
 * Animation listener that sets the lockscreen_dialog_main child to GONE once the dialog's
 * animation ends, so that part no longer draws or takes layout space.
 */
package com.tallatix.lockscreen;

import android.view.View;
import android.view.animation.Animation;

import com.tallatix.ViewIds;
import com.tallatix.util.SimpleAnimationListener;

class DialogAnimationListener extends SimpleAnimationListener {
    final LockscreenDialogView dialogView;

    DialogAnimationListener(LockscreenDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialogView.findViewById(ViewIds.lockscreen_dialog_main)
                .setVisibility(View.GONE);
    }
}
