/*
 * Edits PINView's shared enteredCode string and its dots together, one digit per click.
 */
package com.tallatix.view;

import android.view.View;

/**
 * Backspace button of the PIN pad: hides the last dot and drops the last digit.
 */
class BackspaceClickListener implements View.OnClickListener {
    final PINView pinView;

    BackspaceClickListener(PINView pinView) {
        this.pinView = pinView;
    }

    @Override
    public void onClick(View v) {
        int length = pinView.enteredCode.length();
        if (length > 0) {
            // Called with the length before trimming: for "123" hideDot gets 3, then the code
            // becomes "12"; an empty code does nothing.
            pinView.hideDot(length);
            pinView.enteredCode = pinView.enteredCode.substring(0, length - 1);
        }
    }
}
