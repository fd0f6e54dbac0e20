/*
 * Forwards a click on an InfoBarView's close button to dismiss(). The clicked view is ignored, and
 * the stored context is not read here.
 */
package com.tallatix.view;

import android.content.Context;
import android.view.View;

/**
 * Close button of an InfoBarView: slides the bar out.
 */
class CloseClickListener implements View.OnClickListener {
    final InfoBarView infoBar;
    final Context context;

    CloseClickListener(InfoBarView infoBar, Context context) {
        this.infoBar = infoBar;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        infoBar.dismiss();
    }
}
