/*
 * Runs when an InfoBarView's slide-out ends. It writes straight into the bar's package-level
 * fields, so it must stay in the same package as InfoBarView.
 */
package com.tallatix.view;

import android.view.View;
import android.view.animation.Animation;

import com.tallatix.util.SimpleAnimationListener;

/**
 * End of an InfoBarView's slide-out: hides the bar, allows the next dismiss and tells the close
 * listener, if one is set.
 */
class DismissAnimationListener extends SimpleAnimationListener {
    final InfoBarView infoBar;

    DismissAnimationListener(InfoBarView infoBar) {
        this.infoBar = infoBar;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        infoBar.setVisibility(View.GONE);
        // The flag is reset before the callback, so an onClose handler already sees the bar as not
        // closing.
        infoBar.closing = false;
        if (infoBar.onCloseListener != null) {
            infoBar.onCloseListener.onClose();
        }
    }
}
