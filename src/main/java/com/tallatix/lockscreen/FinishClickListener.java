/*
 * Click listener that finishes the given immersive activity when the view it is attached to is
 * clicked.
 */
package com.tallatix.lockscreen;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ImmersiveActivity activity;

    FinishClickListener(ImmersiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
