/*
 * Each click appends one digit to the PINView's entered code, up to four characters, and the check
 * runs on the click that adds the fourth.
 */
package com.tallatix.view;

import android.view.View;

/**
 * Digit button of the PIN pad: appends its digit and shows the next dot. The fourth digit
 * checks the code.
 */
class DigitClickListener implements View.OnClickListener {
    final PINView pinView;
    final int digit;

    DigitClickListener(PINView pinView, int digit) {
        this.pinView = pinView;
        this.digit = digit;
    }

    @Override
    public void onClick(View v) {
        // Clicks after the fourth digit do nothing until the code is cleared, so this listener
        // calls checkCode at most once per entry.
        if (pinView.enteredCode.length() < 4) {
            pinView.enteredCode += digit;
            pinView.showDot(pinView.enteredCode.length());
            if (pinView.enteredCode.length() == 4) {
                pinView.checkCode();
            }
        }
    }
}
