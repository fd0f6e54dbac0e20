/*
 * When a vibration pattern dialog appears, forces the soft keyboard up for its pattern field.
 * HideKeyboardListener hides it again on dismiss.
 */
package com.tallatix.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardListener implements DialogInterface.OnShowListener {
    final VibrationPreference preference;
    final EditText editText;

    ShowKeyboardListener(VibrationPreference preference, EditText editText) {
        this.preference = preference;
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager) preference.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Called on show, once the dialog window exists, so the keyboard request can reach the
        // field.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
