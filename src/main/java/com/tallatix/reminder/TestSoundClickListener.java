/*
 * Button handler on the reminder preferences: clears the info bar shown under the fragment's class
 * name, then broadcasts action_test_reminder_sound_vibration through the fragment's context.
 */
package com.tallatix.reminder;

import android.content.Intent;
import android.view.View;

import com.tallatix.util.InfoBarHelper;

class TestSoundClickListener implements View.OnClickListener {
    final ReminderPreferenceFragment fragment;

    TestSoundClickListener(ReminderPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InfoBarHelper.dismiss(fragment, ReminderPreferenceFragment.class.getName());
        Intent intent = new Intent("action_test_reminder_sound_vibration");
        fragment.context.sendBroadcast(intent);
    }
}
