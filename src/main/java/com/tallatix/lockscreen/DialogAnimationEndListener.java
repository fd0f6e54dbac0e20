/*
 * Hides the dialog's main view once the animation this listener is attached to finishes.
 */
package com.tallatix.lockscreen;

import android.view.View;
import android.view.animation.Animation;

import com.tallatix.ViewIds;
import com.tallatix.util.SimpleAnimationListener;

class DialogAnimationEndListener extends SimpleAnimationListener {

    final LockscreenDialogView dialog;

    DialogAnimationEndListener(LockscreenDialogView dialogView) {
        dialog = dialogView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also removes the view from layout, not just from sight.
        dialog.findViewById(ViewIds.lockscreen_dialog_main).setVisibility(View.GONE);
    }
}
