/*
 * Handles a tap on the unlock-text preference by selecting its whole current text in the edit
 * field.
 */
package com.tallatix.lockscreen;

import android.preference.EditTextPreference;
import android.preference.Preference;

class UnlockTextClickListener implements Preference.OnPreferenceClickListener {
    final LockscreenPreferenceFragment fragment;

    UnlockTextClickListener(LockscreenPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        EditTextPreference unlockText = (EditTextPreference) preference;
        // The selection runs from 0 to the text's length, so typing replaces the old text; for
        // example, a 6-character text gets the range 0 to 6.
        unlockText.getEditText().setSelection(0, unlockText.getText().length());
        return true;
    }
}
