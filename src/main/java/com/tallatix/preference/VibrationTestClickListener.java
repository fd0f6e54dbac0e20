/*
 * Test button of VibrationPreference's editor: the pattern comes from the preference, the window
 * token from the EditText it was built with.
 */
package com.tallatix.preference;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tallatix.sound.VibrationUtils;

/**
 * Plays the pattern currently typed in the editor, then hides the keyboard so the user can feel
 * it.
 */
class VibrationTestClickListener implements View.OnClickListener {
    final VibrationPreference preference;
    final EditText editText;

    VibrationTestClickListener(VibrationPreference preference, EditText editText) {
        this.preference = preference;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // Uses preference.editedPattern at click time, not the EditText's current text, so it
        // plays whatever value the preference last stored.
        VibrationUtils.vibrateForKey(preference.context, preference.editedPattern);
        InputMethodManager imm = (InputMethodManager) preference.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The EditText's window token picks the window whose soft keyboard is hidden; flags 0
        // requests no special behaviour.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
