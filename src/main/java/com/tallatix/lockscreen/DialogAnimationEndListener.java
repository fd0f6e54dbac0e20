package com.tallatix.lockscreen;

import android.view.View;
import android.view.animation.Animation;

import com.tallatix.IdRes;
import com.tallatix.util.AnimationListenerAdapter;

/**
 * Once the dialog animation ends, its main layout is set GONE, so it no longer takes space or
 * receives touches.
 */
class DialogAnimationEndListener extends AnimationListenerAdapter {

    final LockscreenDialogView dialog;

    DialogAnimationEndListener(LockscreenDialogView dialogView) {
        dialog = dialogView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.findViewById(IdRes.lockscreen_dialog_main).setVisibility(View.GONE);
    }
}
