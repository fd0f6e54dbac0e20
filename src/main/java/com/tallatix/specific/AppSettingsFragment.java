package com.tallatix.specific;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnykov.fab.FloatingActionButton;
import com.tallatix.MenuIds;
import com.tallatix.PreferenceXml;
import com.tallatix.StringIds;
import com.tallatix.Styles;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.preference.SettingsFragment;
import com.tallatix.sound.RingtoneUtils;
import com.tallatix.util.InfoBarHelper;
import com.tallatix.util.Logger;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

/**
 * App specific settings fragment, like the vibration or notification privacy.
 * <p/>
 * Loads the application specific preference XML (pref_spec) for the package
 * given by the "packageName" extra. A value of -1 in a list preference falls
 * back to the global setting.
 */
public class AppSettingsFragment extends SettingsFragment {

    private final static String TAG = AppSettingsFragment.class.getName();

    /** Package name of the app being edited */
    String packageName;

    /** Root view of the fragment */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The XML must load before any findPreference below. The activity must supply a
        // "packageName" extra; updateTitle and every bind call read it.
        super.onCreate(savedInstanceState);

        // Load the preference XML
        refreshPreferences(PreferenceXml.pref_spec);

        // Cache the package name variable
        packageName = getActivity().getIntent().getExtras().getString("packageName");
        Logger.logDebug(TAG, "Displaying settings for : " + packageName);

        // Show the app label as title
        updateTitle();

        // Sound notification
        bindDependentPreference(packageName,
                "pref_spec_sound_notification", // preference key
                "pref_sound_notification", // global pref key
                new String[] { // enabled when global is true
                        "pref_spec_sound_ringtone_uri",
                        "pref_spec_sound_ringtone_reset"
                },
                new String[] { // enabled when global is false
                        // none
                });

        // The summary shows the ringtone stored under this package's scope.
        bindPrefixedRingtoneSummary(packageName, "pref_spec_sound_ringtone_uri");

        // Reset button of the ringtone
        bindRingtoneReset();

        // Sound vibrate
        bindDependentPreference(packageName,
                "pref_spec_sound_vibrate_notification",
                "pref_sound_vibrate_notification",
                new String[] { // enabled when global is true
                        "pref_spec_sound_vibrate_pattern",

                },
                new String[] { // enabled when global is false
                        // none
                });

        // The extra "default" entry is added before binding, so it is already in the list when the
        // stored value is bound.
        addDefaultEntry("pref_spec_sound_vibrate_pattern");
        bindStringListPreferenceDefault(packageName, "pref_spec_sound_vibrate_pattern");

        // Display privacy
        addDefaultEntry("pref_spec_display_privacy");
        bindStringListPreferenceDefault(packageName, "pref_spec_display_privacy");

        // Display wake screen
        bindIntListPreference(packageName, "pref_spec_display_wake_screen");

        // Filter
        bindFilterPreference();

        // Ticker background color
        bindDependentPreference(packageName,
                "pref_spec_ticker_background_auto",
                "pref_ticker_background_color_auto",
                new String[]{ // enabled when global is true

                },
                new String[]{ // enabled when global is false
                        "pref_spec_ticker_background",
                        "pref_spec_ticker_background_custom",
                });

        // Ticker background color dialog
        bindCheckBoxPreference(packageName, "pref_spec_ticker_background_custom", null);

        // Ticker heads up
        bindDependentPreference(packageName,
                "pref_spec_ticker_headsup_disable",
                "pref_ticker_headsup_disable",
                new String[]{ // enabled when global is true

                },
                new String[]{ // enabled when global is false

                });

        // Store the ticker color as int for this package
        ColorPickerPreference colorTicker = (ColorPickerPreference) findPreference("pref_spec_ticker_background");
        // Colour changes are saved as a package-scoped int by TickerColorListener.
        if (isPreferenceAllowed("pref_spec_ticker_background")) {
            colorTicker.setOnPreferenceChangeListener(new TickerColorListener(this));
        }

    }

    /**
     * Method enables or disables the ringtone preferences according to the sound notification value
     */
    private void updateRingtonePreferences() {
        // The value has three states. "-1" follows the global pref_sound_notification, "1" enables
        // the ringtone preferences, and any other value disables them. This runs from onResume so
        // the states match the stored value on return.
        ListPreference prefNotification = (ListPreference) findPreference("pref_spec_sound_notification");
        Preference ringtoneUri = findPreference("pref_spec_sound_ringtone_uri");
        Preference ringtoneReset = findPreference("pref_spec_sound_ringtone_reset");

        if (prefNotification != null) {
            if (prefNotification.getValue().equals(String.valueOf(-1))) {
                if (PreferenceUtils.getBooleanPref(context, "pref_sound_notification")) {
                    ringtoneUri.setEnabled(isPreferenceAllowed("pref_spec_sound_ringtone_uri"));
                    ringtoneReset.setEnabled(isPreferenceAllowed("pref_spec_sound_ringtone_reset"));
                } else {
                    ringtoneUri.setEnabled(false);
                    ringtoneReset.setEnabled(false);
                }
            } else if (prefNotification.getValue().equals(String.valueOf(1))) {
                ringtoneUri.setEnabled(isPreferenceAllowed("pref_spec_sound_ringtone_uri"));
                ringtoneReset.setEnabled(isPreferenceAllowed("pref_spec_sound_ringtone_reset"));
            } else {
                ringtoneUri.setEnabled(false);
                ringtoneReset.setEnabled(false);
            }
        }
    }

    /**
     * Method binds changes to the preferences when they change, to apply settings immediately
     *
     * @param packageName package the setting is stored for, or null for an unscoped key
     * @param settingKey key of the list preference
     * @param globalSettingKey global key used when the value is -1
     * @param toEnable keys enabled when the setting is on
     * @param toDisable keys disabled when the setting is on
     */
    public void bindDependentPreference(final String packageName,
                                        final String settingKey,
                                        final String globalSettingKey,
                                        final String[] toEnable,
                                        final String[] toDisable) {
        if (isPreferenceAllowed(settingKey)) {
            final ListPreference preference = (ListPreference) findPreference(settingKey);
            if (preference != null) {
                // With a package, the stored int is loaded into the list first, so the value
                // tested below is the package one. Without a package, the preference's own value
                // is used.
                if (packageName != null) {
                    int intValue = PreferenceUtils.getScopedInt(context, packageName, settingKey);
                    preference.setValue(String.valueOf(intValue));
                    preference.setSummary(getEntryForValue(preference, String.valueOf(intValue)));
                } else {
                    preference.setSummary(preference.getEntry());
                }

                // "-1" defers to the global boolean. The summary then gets " (Yes)" or " (No)"
                // appended to the entry text so the effective state is visible.
                if (preference.getValue().equals(String.valueOf(-1))) {
                    if (PreferenceUtils.getBooleanPref(context, globalSettingKey)) {
                        for (String key : toEnable) {
                            findPreference(key).setEnabled(isPreferenceAllowed(key));
                        }
                        for (String key : toDisable) {
                            findPreference(key).setEnabled(false);
                        }
                        preference.setSummary(getEntryForValue(preference, preference.getValue()) + " (" + getString(StringIds.yes) + ")");
                    } else {
                        for (String key : toEnable) {
                            findPreference(key).setEnabled(false);
                        }
                        for (String key : toDisable) {
                            findPreference(key).setEnabled(isPreferenceAllowed(key));
                        }
                        preference.setSummary(getEntryForValue(preference, preference.getValue()) + " (" + getString(StringIds.no) + ")");
                    }
                } else if (preference.getValue().equals(String.valueOf(1))) {
                    // "1" turns toEnable on and toDisable off, and any other value does the
                    // reverse. Every listed key must exist on this screen.
                    for (String key : toEnable) {
                        findPreference(key).setEnabled(isPreferenceAllowed(key));
                    }
                    for (String key : toDisable) {
                        findPreference(key).setEnabled(false);
                    }
                } else {
                    for (String key : toEnable) {
                        findPreference(key).setEnabled(false);
                    }
                    for (String key : toDisable) {
                        findPreference(key).setEnabled(isPreferenceAllowed(key));
                    }
                }
                // Listen for a change
                preference.setOnPreferenceChangeListener(new DependentToggleListener(this, packageName, settingKey, globalSettingKey, toEnable, toDisable));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The hint is keyed by this class name, so EnabledCheckListener and
        // TestNotificationListener can dismiss it by the same name.
        if (PreferenceUtils.getBooleanPref(context, "pref_banner_enable")) {
            InfoBarHelper.show(getActivity(), AppSettingsFragment.class.getName(), getView(), getString(StringIds.message_notification_test_summary));
        }
    }

    /**
     * Method will create a new first entry for a given list preference for default
     *
     * @param prefKey key of the list preference
     */
    private void addDefaultEntry(String prefKey) {
        // This prepends the label default_value with value "default". Entries [A, B] with values
        // [x, y] become [Default, A, B] and ["default", x, y]. Call it once per preference, since
        // each call adds another first entry.
        ListPreference listPreference = (ListPreference) findPreference(prefKey);
        if (listPreference != null) {
            CharSequence[] list = new CharSequence[listPreference.getEntries().length + 1];
            CharSequence[] listValues = new CharSequence[listPreference.getEntries().length + 1];

            list[0] = context.getString(StringIds.default_value);
            listValues[0] = "default";

            for (int i=1; i<listPreference.getEntryValues().length + 1; i++) {
                list[i] = listPreference.getEntries()[i - 1];
                listValues[i] = listPreference.getEntryValues()[i - 1];
            }

            listPreference.setEntries(list);
            listPreference.setEntryValues(listValues);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the ringtone enabled states whenever the screen returns.
        updateRingtonePreferences();
    }

    /**
     * Method binds the ringtone reset preference to clear the ringtone uri
     */
    private void bindRingtoneReset() {
        Preference ringtoneReset = findPreference("pref_spec_sound_ringtone_reset");
        final Preference ringtoneUri = findPreference("pref_spec_sound_ringtone_uri");
        // The reset listener is bound only when both preferences exist on the screen.
        if (ringtoneReset != null && ringtoneUri != null) {
            ringtoneReset.setOnPreferenceClickListener(new RingtoneResetListener(this, ringtoneUri));
        }

    }

    /**
     * Method opens the filter dialog when the filter preference is clicked
     */
    private void bindFilterPreference() {
        Preference filterPreference = findPreference("pref_spec_filter");
        if (isPreferenceAllowed("pref_spec_filter")) {
            filterPreference.setOnPreferenceClickListener(new FilterClickListener(this));
        }
    }

    /**
     * Method will update the title to give better description of what app is being edited
     */
    private void updateTitle() {
        // Get the app-specific application info from package manager
        ApplicationInfo packageInfo = null;
        // For an unknown package, packageInfo stays null and the title is left unchanged.
        try {
            packageInfo = getActivity().getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo != null) {
            // Update the title with the app label name
            getActivity().setTitle(packageInfo.loadLabel(getActivity().getPackageManager()).toString());
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The enable switch is shown only from API 14 (ICE_CREAM_SANDWICH).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            inflater.inflate(MenuIds.menu_preference_switcher, menu);

            if (menu.findItem(ViewIds.menu_switcher) != null) {
                SwitchCompat switchItem = (SwitchCompat) menu.findItem(ViewIds.menu_switcher).getActionView();
                switchItem.setSwitchTextAppearance(getActivity(), Styles.Theme_Switch);

                // The switch starts from the package-scoped pref_spec_enabled. The FAB is shown
                // only when that and pref_banner_enable are both on, and is hidden when the switch
                // is off.
                if (PreferenceUtils.getScopedBoolean(context, packageName, "pref_spec_enabled")) {
                        switchItem.setChecked(true);

                        if (getFab() != null) {
                            if (PreferenceUtils.getBooleanPref(context, "pref_banner_enable"))
                                getFab().setVisibility(View.VISIBLE);
                        }

                } else {
                    switchItem.setChecked(false);
                    // An app that is off opens with its settings off, as the switch leaves them.
                    disablePreferences();

                    if (getFab() != null) {
                        getFab().setVisibility(View.GONE);
                    }
                }
                // The listener is attached after setChecked, so setting the initial state does not
                // save it again.
                switchItem.setOnCheckedChangeListener(new EnabledCheckListener(this));
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Call to super, which will create the main view for the fragment
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);

        // Setup the FAB for the test notification
        FloatingActionButton mFab = (FloatingActionButton)rootView.findViewById(ViewIds.button_floating_action);
        // The root view must contain button_floating_action. It stays visible unless
        // pref_banner_enable is off.
        mFab.setVisibility(View.VISIBLE);

        if (!PreferenceUtils.getBooleanPref(context, "pref_banner_enable"))
            mFab.setVisibility(View.GONE);

        mFab.setOnClickListener(new TestNotificationListener(this));

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns no data, and nothing is stored then.
        if (data == null || data.getExtras() == null) {
            return;
        }

        // Store intent data
        Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        // A null picked URI is stored as an empty string, the same value the reset button stores.
        String newUri = uri != null ? uri.toString() : "";

        PreferenceUtils.setScopedString(context, packageName, "pref_spec_sound_ringtone_uri", newUri);

        // Assign the summary
        Preference playSound = findPreference("pref_spec_sound_ringtone_uri");
        // The title is looked up by the scoped key "<package>:pref_spec_sound_ringtone_uri".
        playSound.setSummary(RingtoneUtils.getRingtoneTitle(context, packageName + ":pref_spec_sound_ringtone_uri"));

        // Stop any previewed ringtone
        RingtoneManager m = new RingtoneManager(context);
        m.stopPreviousRingtone();

    }
}
