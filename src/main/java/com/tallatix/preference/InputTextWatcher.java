package com.tallatix.preference;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Mirrors the editor text into editedPattern as the user types. The button is enabled only while
 * the text is non-empty.
 */
class InputTextWatcher implements TextWatcher {
    final VibrationPreference preference;
    final Button button;

    InputTextWatcher(VibrationPreference preference, Button button) {
        this.preference = preference;
        this.button = button;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        preference.editedPattern = s.toString();
        if (!TextUtils.isEmpty(preference.editedPattern)) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }

    }
}
