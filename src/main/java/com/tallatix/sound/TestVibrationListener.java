/*
 * Handles the sound screen's floating action button: dismisses that screen's info bar and
 * broadcasts the action_test_sound_vibration intent through the fragment's context.
 */
package com.tallatix.sound;

import android.content.Intent;
import android.view.View;

import com.tallatix.NotificationInfo;
import com.tallatix.util.InfoBarHelper;

class TestVibrationListener implements View.OnClickListener {
    final SoundPreferenceFragment fragment;

    TestVibrationListener(SoundPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        InfoBarHelper.dismiss(fragment, SoundPreferenceFragment.class.getName());
        new NotificationInfo(null, null);
        Intent i = new Intent("action_test_sound_vibration");
        fragment.context.sendBroadcast(i);
    }
}
