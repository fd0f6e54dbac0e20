/*
 * Settings screen for notification sound and vibration. onCreate loads the sound preference XML
 * and wires summaries and listeners, onCreateView shows the floating action button whose listener
 * broadcasts a vibration test, onStart shows an info bar, and onResume sets the toolbar title. A
 * ringtone picker result comes back through onActivityResult, which stores the picked URI,
 * refreshes that preference's summary and calls stopPreviousRingtone.
 */
package com.tallatix.sound;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnykov.fab.FloatingActionButton;
import com.tallatix.PreferenceXml;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.preference.SettingsFragment;
import com.tallatix.util.InfoBarHelper;

public class SoundPreferenceFragment extends SettingsFragment {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads the preferences that the bind calls below look up by key, so it runs first.
        refreshPreferences(PreferenceXml.pref_sound);

        bindClickPreference(getActivity(), "pref_sound_notification",
                getString(StringIds.pref_sound_notification_disclaimer));
        bindRingtoneSummary("pref_sound_ringtone_uri");
        bindCheckBoxPreferenceDefault("pref_sound_vibrate_notification");
        hidePreferences();
        bindCheckBoxPreferenceDefault("pref_sound_vibrate_haptic");
    }

    /**
     * Only when the vibrate pattern preference is allowed and present does it get its current
     * entry as summary and a listener that saves each new value and updates that summary.
     */
    private void hidePreferences() {
        if (isPreferenceAllowed("pref_sound_vibrate_patern")) {
            ListPreference prefVibratePattern = (ListPreference) findPreference("pref_sound_vibrate_patern");
            if (prefVibratePattern != null) {
                prefVibratePattern.setSummary(prefVibratePattern.getEntry());
                prefVibratePattern.setOnPreferenceChangeListener(new VibratePatternListener(this));
            }
        }
    }

    @Override public void onStart() {
        super.onStart();
        // The info bar is keyed by this class name; TestVibrationListener dismisses it under the
        // same key when the button is tapped.
        InfoBarHelper.show(getActivity(), SoundPreferenceFragment.class.getName(), getView(),
                getString(StringIds.message_sound_summary));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);

        // Fab button
        setHasOptionsMenu(true);
        // The button comes from the layout returned by super.onCreateView; it is made visible here
        // because this screen uses it to send the vibration test broadcast.
        FloatingActionButton fab = (FloatingActionButton) layout.findViewById(ViewIds.button_floating_action);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new TestVibrationListener(this));

        return layout;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without extras are ignored; a result without a picked URI stores an empty
        // string, which getRingtoneTitle and playReminderSound treat as the default notification
        // sound.
        if (data != null && data.getExtras() != null) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            String uriString = uri != null ? uri.toString() : "";

            PreferenceUtils.setString(context, "pref_sound_ringtone_uri", uriString);
            // The summary is read back through getRingtoneTitle, so it shows the default sound's
            // title when the stored URI is empty.
            findPreference("pref_sound_ringtone_uri").setSummary(RingtoneUtils.getRingtoneTitle(context, "pref_sound_ringtone_uri"));
            new RingtoneManager(context).stopPreviousRingtone();
        }
    }

    @Override public void onResume() {
        super.onResume();
        ((ActionBarActivity) getActivity()).getSupportActionBar()
                .setTitle(getString(StringIds.section_sound));
    }
}
