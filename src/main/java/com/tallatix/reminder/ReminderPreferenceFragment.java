/*
 * Builds the reminder settings screen on top of SettingsFragment. onCreate loads the reminder
 * preference XML, wires the ringtone entry, the ringtone summary and the vibrate checkbox through
 * the parent's helpers, and then sets up the vibrate-pattern list. onCreateView reveals the
 * floating action button and routes its clicks to TestSoundClickListener. A ringtone picked
 * elsewhere comes back through onActivityResult, which stores its URI under
 * "pref_reminder_ringtone_uri" and refreshes that preference's summary. onStart shows an info bar
 * keyed by this class name, and onResume sets the action bar title.
 */
package com.tallatix.reminder;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnykov.fab.FloatingActionButton;
import com.tallatix.PreferenceXml;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.preference.SettingsFragment;
import com.tallatix.sound.RingtoneUtils;
import com.tallatix.util.InfoBarHelper;

/**
 * Settings screen for the reminders
 */
public class ReminderPreferenceFragment extends SettingsFragment {

	private static final String TAG = ReminderPreferenceFragment.class.getName();

	/**
	 * Holds the view returned by the parent's onCreateView, so the floating action button can be
	 * found in it.
	 */
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loads the XML first, because the bindings below and hidePreferences look up preference
		// keys that only exist once it is loaded.
		refreshPreferences(PreferenceXml.pref_reminder);
        bindClickPreference(getActivity(), "pref_reminder_ringtone",
                getString(StringIds.pref_sound_notification_disclaimer));
        bindRingtoneSummary("pref_reminder_ringtone_uri");
        bindCheckBoxPreferenceDefault("pref_reminder_vibrate");
		hidePreferences();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Lets this fragment contribute items to the activity's options menu.
		setHasOptionsMenu(true);

        // Floating action button
        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(ViewIds.button_floating_action);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new TestSoundClickListener(this));
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs in onStart rather than onCreate because getView() only returns a view after
		// onCreateView has run.
		InfoBarHelper.show(getActivity(), ReminderPreferenceFragment.class.getName(),
				getView(), getString(StringIds.message_reminder_summary));
	}

    /**
     * Sets up the vibrate pattern preference when it is available
     */
    private void hidePreferences() {
        // If the pattern preference is not allowed, the lookup is skipped and the list keeps its
        // default behavior.
        if (isPreferenceAllowed("pref_reminder_vibrate_pattern")) {
            // Vibrate patterns
            ListPreference vibratePattern = (ListPreference) findPreference("pref_reminder_vibrate_pattern");
            if (vibratePattern != null) {
                // Shows the currently selected entry label as the summary at setup; later
                // selections are handled by VibratePatternChangeListener.
                vibratePattern.setSummary(vibratePattern.getEntry());
                vibratePattern.setOnPreferenceChangeListener(new VibratePatternChangeListener(this));
            }
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns without saving or touching the summary when the result carries no intent or no
		// extras.
		if (data == null || data.getExtras() == null) {
			return;
		}
        Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        // A result without a picked URI is saved as an empty string rather than null.
        String uriString = (uri != null) ? uri.toString() : "";
        PreferenceUtils.setString(context, "pref_reminder_ringtone_uri", uriString);
        // Reads the title back from the value just stored, so the summary matches what was saved.
        findPreference("pref_reminder_ringtone_uri")
                .setSummary(RingtoneUtils.getRingtoneTitle(context, "pref_reminder_ringtone_uri"));

        // Stop old ringtone if is still playing
        new RingtoneManager(context).stopPreviousRingtone();
	}

	@Override
	public void onResume() {
		super.onResume();
		((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(getString(StringIds.reminders_title));
	}
}
