/*
 * Input filter for the vibration pattern editor that admits only digits and commas.
 */
package com.tallatix.preference;

import android.text.InputFilter;
import android.text.Spanned;

class DigitCommaFilter implements InputFilter {
    final VibrationPreference preference;

    DigitCommaFilter(VibrationPreference preference) {
        this.preference = preference;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence charSequence = null;
        // If any inserted character is neither a digit nor a comma, the whole insertion is
        // rejected by returning "". Returning null keeps the input as typed. Example: pasting
        // "100,2x" inserts nothing.
        for (int i = start; i < end; i++) {
            if (!Character.isDigit(source.charAt(i)) && source.charAt(i) != ',') {
                charSequence = "";
                break;
            }
        }
        return charSequence;
    }
}
