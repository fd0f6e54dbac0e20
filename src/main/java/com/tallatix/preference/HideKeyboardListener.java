/*
 * When a vibration pattern dialog is dismissed, hides the soft keyboard from that dialog's window
 * and stops any vibration still running from a pattern preview.
 */
package com.tallatix.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.tallatix.sound.VibrationUtils;

class HideKeyboardListener implements DialogInterface.OnDismissListener {
    final VibrationPreference preference;

    HideKeyboardListener(VibrationPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager) preference.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The cast assumes this listener is registered only on an AlertDialog. Its decor view
        // supplies the window token the keyboard is tied to.
        imm.hideSoftInputFromWindow(((AlertDialog) dialog).getWindow().getDecorView().getWindowToken(), InputMethodManager.SHOW_FORCED);
        VibrationUtils.cancelVibration(preference.context);
    }
}
