/*
 * Shows and edits the notification settings of one app, whose package name arrives in the
 * launching intent's "packageName" extra. onCreate loads the preference XML, titles the activity
 * with the app's label and wires each preference to package-scoped storage. The listener classes
 * in this package read the package-private packageName field back through the fragment. The
 * action-bar switch turns the per-app settings on or off, the floating button sends a test
 * notification, and onActivityResult stores a picked ringtone. onResume recomputes which ringtone
 * preferences are enabled.
 */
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
import com.tallatix.ViewIds;
import com.tallatix.MenuIds;
import com.tallatix.StringIds;
import com.tallatix.Styles;
import com.tallatix.PreferenceXml;
import com.tallatix.preference.BasePreferenceFragment;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.sound.RingtoneUtils;
import com.tallatix.util.Logger;
import com.tallatix.util.InfoBarHelper;

public class SpecificPreferenceFragment extends BasePreferenceFragment {

    /**
     * Can be null when the extra holds no value; setupSoundPreference and its listener then fall
     * back to unscoped keys.
     */
    String packageName;

    private static final String TAG = SpecificPreferenceFragment.class.getName();

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preferences must be loaded before any findPref or hasPref call below.
        loadPreferences(PreferenceXml.pref_spec);

        // Read before the setup calls because they all scope their keys by this name.
        packageName = getActivity().getIntent().getExtras().getString("packageName");
        Logger.logDebug(TAG, "Displaying settings for : " + packageName);

        updateTitle();

        // The ringtone URI and reset preferences depend on notification sound, and the vibrate
        // pattern depends on vibration.
        setupSoundPreference(packageName, "pref_spec_sound_notification", "pref_sound_notification", new String[]{"pref_spec_sound_ringtone_uri", "pref_spec_sound_ringtone_reset"});
        setupPackagePreference(packageName, "pref_spec_sound_ringtone_uri");
        setupRingtoneReset();
        setupSoundPreference(packageName, "pref_spec_sound_vibrate_notification", "pref_sound_vibrate_notification", new String[]{"pref_spec_sound_vibrate_pattern"});
        // The default entry is added before setupPackageListPreference runs, so that setup sees
        // the extended entries.
        addDefaultEntry("pref_spec_sound_vibrate_pattern");
        setupPackageListPreference(packageName, "pref_spec_sound_vibrate_pattern");

        addDefaultEntry("pref_spec_display_privacy");
        setupPackageListPreference(packageName, "pref_spec_display_privacy");
        setupPackageToggle(packageName, "pref_spec_display_wake_screen");

        setupFilterPreference();

    }

    @Override
    public void onStart() {
        super.onStart();
        String tip = getString(StringIds.message_notification_test_summary);
        // The test tip appears only when banners are enabled. It is keyed by the class name, which
        // the listeners use to dismiss it.
        if (PreferenceUtils.getBooleanPref(context, "pref_banner_enable")) {
            InfoBarHelper.show(getActivity(), SpecificPreferenceFragment.class.getName(), getView(), tip);
        }
    }


    /**
     * Prepends a "default" choice to a list preference. For example, entries [Short, Long] with
     * values [s, l] become [default label, Short, Long] and ["default", s, l]. Entries and entry
     * values must have equal length, because the arrays are sized by one and filled from the
     * other. A missing preference is skipped.
     */
    private void addDefaultEntry(String pref) {
        ListPreference listPref = (ListPreference) findPref(pref);
        if (listPref != null) {
            CharSequence[] newEntries = new CharSequence[listPref.getEntries().length + 1];
            CharSequence[] newValues = new CharSequence[listPref.getEntries().length + 1];
            newEntries[0] = context.getString(StringIds.default_value);
            newValues[0] = "default";
            for (int i = 1; i < listPref.getEntryValues().length + 1; i++) {
                newEntries[i] = listPref.getEntries()[i - 1];
                newValues[i] = listPref.getEntryValues()[i - 1];
            }
            listPref.setEntries(newEntries);
            listPref.setEntryValues(newValues);
        }
    }

    /**
     * Recomputes whether the ringtone URI and reset preferences are enabled, using the same
     * -1/1/other rule as setupSoundPreference but leaving summaries alone. Running it on resume
     * picks up a change to the global "pref_sound_notification" made while the fragment was
     * paused.
     */
    private void updateRingtonePreferences() {
        ListPreference notifPrefEntry = (ListPreference) findPref("pref_spec_sound_notification");
        Preference notifPrefUri = findPref("pref_spec_sound_ringtone_uri");
        Preference notifPrefClear = findPref("pref_spec_sound_ringtone_reset");

        if (notifPrefEntry.getValue().equals(String.valueOf(-1))) {
            if (PreferenceUtils.getBooleanPref(context, "pref_sound_notification")) {
                notifPrefUri.setEnabled(true);
                notifPrefClear.setEnabled(true);
            } else {
                notifPrefUri.setEnabled(false);
                notifPrefClear.setEnabled(false);
            }
        } else if (notifPrefEntry.getValue().equals(String.valueOf(1))) {
            notifPrefUri.setEnabled(true);
            notifPrefClear.setEnabled(true);
        } else {
            notifPrefUri.setEnabled(false);
            notifPrefClear.setEnabled(false);
        }
    }

    /**
     * Initializes one sound list preference and its dependents, then attaches a
     * SoundPreferenceChangeListener that applies the same rules to later changes. In app mode the
     * shown value is replaced by the package-scoped integer; without a package, only the summary
     * is set from the current entry.
     */
    public void setupSoundPreference(String packageName, String pref, String globalPref, String[] prefs) {
        if (hasPref(pref)) {
            ListPreference tmpPref = (ListPreference) findPref(pref);
            if (tmpPref != null) {
                // If we're in app mode we need to use packageName as identifier
                if (packageName != null) {
                    int value = PreferenceUtils.getScopedInt(context, packageName, pref);
                    tmpPref.setValue(String.valueOf(value));
                    tmpPref.setSummary(buildSummary(tmpPref, String.valueOf(value)));
                } else {
                    tmpPref.setSummary(tmpPref.getEntry());
                }

                // A value of -1 defers to globalPref, so the dependents follow it and the summary
                // gets " (Yes)" or " (No)". A value of 1 enables the dependents, and any other
                // value disables them.
                if (tmpPref.getValue().equals(String.valueOf(-1))) {
                    // Show a Yes No summary
                    if (PreferenceUtils.getBooleanPref(context, globalPref)) {
                        for (String otherPref : prefs) {
                            findPref(otherPref).setEnabled(true);
                        }
                        tmpPref.setSummary(buildSummary(tmpPref, tmpPref.getValue()) + " (" + getString(StringIds.yes) + ")");
                    } else {
                        for (String otherPref : prefs) {
                            findPref(otherPref).setEnabled(false);
                        }
                        tmpPref.setSummary(buildSummary(tmpPref, tmpPref.getValue()) + " (" + getString(StringIds.no) + ")");
                    }
                } else if (tmpPref.getValue().equals(String.valueOf(1))) {
                    for (String otherPref : prefs) {
                        findPref(otherPref).setEnabled(true);
                    }
                } else {
                    for (String otherPref : prefs) {
                        findPref(otherPref).setEnabled(false);
                    }
                }

                tmpPref.setOnPreferenceChangeListener(new SoundPreferenceChangeListener(this, packageName, pref, globalPref, prefs));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateRingtonePreferences();
    }

    /**
     * Wired only when both preferences exist; the reset listener is given the URI preference it
     * acts on.
     */
    private void setupRingtoneReset() {
        Preference resetPref = findPref("pref_spec_sound_ringtone_reset");
        Preference uriPref = findPref("pref_spec_sound_ringtone_uri");

        if (resetPref != null && uriPref != null) {
            resetPref.setOnPreferenceClickListener(new RingtoneResetListener(this, uriPref));
        }
    }

    /**
     * The click listener is attached only if the filter preference is present.
     */
    private void setupFilterPreference() {
        Preference filterPref = findPref("pref_spec_filter");
        if(hasPref("pref_spec_filter")) {
            filterPref.setOnPreferenceClickListener(new FilterClickListener(this));
        }
    }

    /**
     * Titles the activity with the app's label. If the package is not installed, the exception is
     * printed, appInfo stays null and the title is left unchanged.
     */
    private void updateTitle() {

        PackageManager pm = null;
        ApplicationInfo appInfo = null;

        try {
            pm = getActivity().getPackageManager();
            appInfo = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (appInfo != null) {
            getActivity().setTitle(appInfo.loadLabel(getActivity().getPackageManager()).toString());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The switch menu is inflated only on Ice Cream Sandwich or later, so older versions show
        // no enable switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            inflater.inflate(MenuIds.menu_preference_switcher, menu);
            if (menu.findItem(ViewIds.menu_switcher) != null) {
                SwitchCompat enableSwitch = (SwitchCompat) menu.findItem(ViewIds.menu_switcher).getActionView();
                enableSwitch.setSwitchTextAppearance(getActivity(), Styles.Theme_Switch);

                // The banner is shown only when this app is enabled and banners are enabled
                // globally; a disabled app always hides it.
                if (PreferenceUtils.getScopedBoolean(context, packageName, "pref_spec_enabled")) {
                    enableSwitch.setChecked(true);
                    if (getBanner() != null) {
                        if (PreferenceUtils.getBooleanPref(context, "pref_banner_enable")) {
                            getBanner().setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    enableSwitch.setChecked(false);
                    if (getBanner() != null) {
                        getBanner().setVisibility(View.GONE);
                    }
                }

                // The listener is attached after setChecked, so setting the initial state above
                // does not run EnabledCheckedListener and rewrite the flag.
                enableSwitch.setOnCheckedChangeListener(new EnabledCheckedListener(this));
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Required so that onCreateOptionsMenu runs and the enable switch appears.
        setHasOptionsMenu(true);

        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(ViewIds.button_floating_action);
        fab.setVisibility(View.VISIBLE);
        // The test button follows the banner setting and stays visible only while
        // "pref_banner_enable" is true.
        if (!PreferenceUtils.getBooleanPref(context, "pref_banner_enable")) {
            fab.setVisibility(View.GONE);
        }

        fab.setOnClickListener(new FloatingButtonClickListener(this));
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode and resultCode are not checked, so any result that carries extras is treated
        // as a ringtone pick.
        if (data != null) {
            if (data.getExtras() != null) {
                Uri ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                String uri;
                // The picker returns a null URI for silent, and that choice is stored as an empty
                // string.
                if (ringtoneUri != null) {
                    uri = ringtoneUri.toString();
                } else {
                    uri = "";
                }
                PreferenceUtils.setScopedString(context, packageName, "pref_spec_sound_ringtone_uri", uri);
                // The title is looked up under the "package:key" form, e.g.
                // "com.example.app:pref_spec_sound_ringtone_uri".
                findPref("pref_spec_sound_ringtone_uri").setSummary(RingtoneUtils.getRingtoneTitle(context, packageName + ":pref_spec_sound_ringtone_uri"));
                RingtoneManager ringtoneManager = new RingtoneManager(context);
                ringtoneManager.stopPreviousRingtone();
            }
        }

    }

}
