/*
 * Builds the notification settings screen from its preference XML and wires entries to listeners
 * and summaries. Two checkboxes reshape the screen: grouping adds or removes a clear-on-unlock
 * checkbox in the behavior category, and banners add or remove a timeout list in the banners
 * category. Listeners call the package-private update methods when those boxes change, and
 * onResume calls both so the screen matches the stored values on each return. The floating test
 * button and the info bar appear only while banners are enabled.
 */
package com.tallatix.model;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnykov.fab.FloatingActionButton;
import com.tallatix.ArrayResources;
import com.tallatix.AppUtils;
import com.tallatix.PreferenceXml;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.preference.SeekBarPreference;
import com.tallatix.preference.SettingsFragment;
import com.tallatix.util.InfoBarHelper;

/**
 * The fragment handling notification settings.
 */
public class NotificationSettingsFragment extends SettingsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The XML must be loaded before the findPreference and bind calls below, which look
        // entries up by key.
        refreshPreferences(PreferenceXml.pref_notification);
		
		bindCheckBoxPreferenceCallback(
				"pref_banner_enable",
				new BannerEnableListener(this));
		// Stored as an int: BannerOverlayManager reads the mode with getIntPref.
		bindListPreferenceSummary("pref_notification_mode");
		bindStringListPreferenceSummary("pref_theme");
		
		// The entry is looked up and cast only when allowed; its listener then stores the chosen
		// height as an int.
		if (isPreferenceAllowed("pref_banner_maxheight")) {
			SeekBarPreference prefBannerMaxHeight = (SeekBarPreference) findPreference("pref_banner_maxheight");
			prefBannerMaxHeight.setOnPreferenceChangeListener(new BannerMaxHeightListener(this));
		}
		
		bindListPreferenceSummary("pref_banner_display");
		bindCheckBoxPreferenceDefault("pref_display_wake");
		bindCheckBoxPreferenceDefault("pref_display_pocket");
		bindStringListPreferenceSummary("pref_display_privacy");
		bindStringListPreferenceSummary("pref_notification_maxlines");
		bindCheckBoxPreferenceDefault("pref_display_appicon");
		CheckBoxPreference prefDisplayActions = 
				(CheckBoxPreference)findPreference("pref_display_actions");
		bindCheckBoxPreferenceDefault("pref_display_actions");
		// The box is fetched before binding and then set from the stored value, defaulting to the
		// license state when nothing is stored, so an unlicensed install starts with actions
		// unchecked.
		if (prefDisplayActions != null)			
			prefDisplayActions.setChecked(PreferenceUtils.getBooleanOrDefault(
					context, "pref_display_actions", 
					AppUtils.isLicensed(context)));
		
		CheckBoxPreference prefDisplayContactPicture = 
				(CheckBoxPreference)findPreference("pref_display_contactpicture");
		bindCheckBoxPreferenceDefault("pref_display_contactpicture");
		// Same pattern as the actions box: stored value first, license state as the default.
		if (prefDisplayContactPicture != null)			
			prefDisplayContactPicture.setChecked(PreferenceUtils.getBooleanOrDefault(
					context, "pref_display_contactpicture", 
					AppUtils.isLicensed(context)));
		
		bindCheckBoxPreferenceCallback("pref_notification_group",
				new NotificationGroupListener(this));
		bindCheckBoxPreferenceDefault("pref_ticker_headsup_disable");
	}

	/**
	 * Hide/Display settings depending on the context
	 */
	final void updateGroupPreferences() {
		// Copies the stored grouping value onto the checkbox so the widget and the preference
		// agree.
		if (isPreferenceAllowed("pref_notification_group")) {
			CheckBoxPreference prefNotificationGroup = (CheckBoxPreference) 
					findPreference("pref_notification_group");
			if (prefNotificationGroup != null) {
				boolean notificationGroupEnabled = PreferenceUtils.getBooleanPref  (context, "pref_notification_group");
				prefNotificationGroup.setChecked(notificationGroupEnabled);
			}
		}
		
		// Clear on unlock is only available when grouping is disabled
		PreferenceCategory cat = (PreferenceCategory)findPreference("behavior");
		boolean notificationGroupEnabled = PreferenceUtils.getBooleanPref  (context, "pref_notification_group");
		if (!notificationGroupEnabled) {
			// Created only when absent, so repeated calls from onResume and the listener never add
			// a second copy; the binding below runs in both cases.
			if (findPreference("pref_lockscreen_clearonunlock") == null) {
				CheckBoxPreference prefClearOnUnlock = new CheckBoxPreference(context);
				prefClearOnUnlock.setKey("pref_lockscreen_clearonunlock");
				prefClearOnUnlock.setTitle(getString(StringIds.pref_lockscreen_clearonunlock_title));
				prefClearOnUnlock.setSummary(getString(StringIds.pref_lockscreen_clearonunlock_summary));
				cat.addPreference(prefClearOnUnlock);
			}	
			
			bindCheckBoxPreferenceDefault("pref_lockscreen_clearonunlock");
			
		} else {
			// With grouping on, the entry is removed if present; a later call with grouping off
			// builds it again.
			Preference prefClearOnUnlock = findPreference("pref_lockscreen_clearonunlock");
			if (prefClearOnUnlock != null)
				cat.removePreference(prefClearOnUnlock);
		}
	}

	/**
	 * Updates the banner settings to the banner enable preference
	 */
	final void updateBannerPreferences() {
		if (isPreferenceAllowed("pref_banner_enable")) {
			CheckBoxPreference prefBannerEnable = (CheckBoxPreference) findPreference("pref_banner_enable");
			if (prefBannerEnable != null)
				prefBannerEnable.setChecked(PreferenceUtils.getBooleanPref(context,
						"pref_banner_enable"));
		}

		// The timeout select box is only shown while banners are enabled, it
		// is created if missing
		PreferenceCategory cat = (PreferenceCategory) findPreference("banners");
		boolean bannerEnabled = PreferenceUtils.getBooleanPref(context,
				"pref_banner_enable");
		if (bannerEnabled) {
			// Same add-or-remove pattern as grouping: the timeout list is built in code, with
			// entries and values from array resources, and added only when missing and the
			// category exists.
			if (findPreference("pref_banner_timeout3") == null
					&& cat != null) {
				ListPreference prefBannerTimeout = new ListPreference(context);
				prefBannerTimeout
						.setTitle(getString(StringIds.pref_notification_timeout_title));
				prefBannerTimeout.setKey("pref_banner_timeout3");
				prefBannerTimeout
						.setEntries(ArrayResources.pref_notification_timeout_array);
				prefBannerTimeout
						.setEntryValues(ArrayResources.pref_notification_timeout_values);
				cat.addPreference(prefBannerTimeout);
			}
			bindListPreferenceSummary("pref_banner_timeout3");
		} else {
			Preference prefBannerTimeout = findPreference("pref_banner_timeout3");
			if (prefBannerTimeout != null)
				cat.removePreference(prefBannerTimeout);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		
		this.setHasOptionsMenu(true);
		
		// The button is shown and then hidden again when banners are off, so its final state
		// follows the stored flag.
		final FloatingActionButton buttonFloat = (FloatingActionButton) root.findViewById(ViewIds.button_floating_action);
        buttonFloat.setVisibility(View.VISIBLE);
        
        if (!PreferenceUtils.getBooleanPref(context, "pref_banner_enable")) {
            buttonFloat.setVisibility(View.GONE);
        }
        buttonFloat.setOnClickListener(new TestNotificationClickListener(this));

		return root;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The info bar is tagged with this class name; the test button's listener dismisses it by
		// the same tag.
		if (PreferenceUtils.getBooleanPref(context, "pref_banner_enable"))
			InfoBarHelper.show(this.getActivity(), NotificationSettingsFragment.class.getName(), this.getView(), this.getString(StringIds.message_notification_test_summary));
		
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Assumes the host is an ActionBarActivity with a support action bar; the title is reset
		// on every resume.
		ActionBarActivity activity = (ActionBarActivity) this.getActivity();
		ActionBar bar = activity.getSupportActionBar();
		bar.setTitle(this.getString(StringIds.section_notifications));

		// Both updates run here as well as from the listeners, so the added or removed entries
		// match the stored values each time the screen returns.
		updateGroupPreferences();
		updateBannerPreferences();

	}
}
