/*
 * Lockscreen settings screen. It loads the preference XML, binds callbacks, and keeps dependent
 * preferences in step with the stored values. The update methods create or remove sub-preferences
 * at run time: pattern visibility, wallpaper picker, weather location and unit, and shortcut count
 * and pages. onResume calls these methods, and so do the listener classes when a toggle changes.
 * Most features are gated by isPreferenceAllowed. A wallpaper pick goes through the Crop library:
 * the picked image is cropped to the screen size, and crop errors appear as a toast.
 */
package com.tallatix.lockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.support.v7.app.ActionBarActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.melnykov.fab.FloatingActionButton;
import com.tallatix.AppUtils;
import com.tallatix.ArrayResources;
import com.tallatix.PreferenceXml;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.AppSelectorPreference;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.preference.SettingsFragment;
import com.tallatix.util.InfoBarHelper;
import com.soundcloud.android.crop.Crop;

import java.io.File;

public class LockscreenPreferenceFragment extends SettingsFragment {

    private static final String TAG = LockscreenPreferenceFragment.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshPreferences(PreferenceXml.pref_lockscreen);

        bindCheckBoxPreferenceCallback("pref_lockscreen_wallpaper_enable", new WallpaperPreferenceListener(this));
        bindCheckBoxPreferenceDefault("pref_lockscreen_disablecamera");

        bindCheckBoxPreferenceDefault("pref_lockscreen_swap");

        // The preference is fetched before the restriction check but is only used when the key is
        // allowed.
        EditTextPreference unlock = (EditTextPreference) findPreference("pref_lockscreen_unlock_text");

        //Apply restrictions
        if (isPreferenceAllowed("pref_lockscreen_unlock_text")) {
            unlock.setSummary(PreferenceUtils.getStringPref(context, "pref_lockscreen_unlock_text"));
            unlock.setOnPreferenceChangeListener(new UnlockTextChangeListener(this, unlock));

            unlock.setOnPreferenceClickListener(new UnlockTextClickListener(this));
        }

        bindCheckBoxPreferenceCallback("pref_lockscreen_weather", new WeatherPreferenceListener(this));
        bindCheckBoxPreferenceDefault("pref_lockscreen_hidestatusbar");

        bindStringListPreferenceSummary("pref_lockscreen_battery");


        AppSelectorPreference appSelector = (AppSelectorPreference) findPreference("pref_lockscreen_camera");
        // The selector gets the camera option and the callback only when the key is allowed;
        // applyLiteRestrictions then sets its first summary from the stored value.
        if (isPreferenceAllowed("pref_lockscreen_camera")) {
            appSelector.setShowCameraOption(true);
            appSelector.setListener(new CameraPreferenceListener(this));
            applyLiteRestrictions();
        }

        // SecurityTypeListener handles security type changes. updateSecuritySettings, run from
        // onResume, re-syncs the list and adds or removes the pattern checkbox.
        bindStringListPreferenceCallback("pref_lockscreen_security", new SecurityTypeListener(this));
        setPreferenceClickListener("pref_lockscreen_system_security", new SetNewPasswordClickListener(this));
        bindCheckBoxPreferenceDefault("pref_lockscreen_swiperighttoopen");

        bindCheckBoxPreferenceCallback("pref_lockscreen_shortcutpanel", new LockscreenReloadListener(this));
        bindCheckBoxPreferenceCallback("pref_lockscreen_unlocksound", new UnlockSoundDialogListener(this));
    }

    /**
     * Shows a one-button dialog with the weather-location error title and message.
     * WeatherLocationChangeListener calls it when there is no network, and
     * WeatherLocationResultCallback calls it when a lookup returns null.
     */
    final void hidePreferences() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(StringIds.pref_lockscreen_weather_location_error_title));
        builder.setMessage(getString(StringIds.pref_lockscreen_weather_location_error_message));

        builder.setPositiveButton(android.R.string.ok, new DismissDialogClickListener(this));

        builder.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The info bar is keyed by this class name, and TestLockscreenClickListener dismisses it
        // with the same key.
        InfoBarHelper.show(getActivity(), LockscreenPreferenceFragment.class.getName(), getView(), getString(StringIds.message_lockscreen_summary));
    }

    /**
     * Recomputes the camera selector's summary from the stored pref_lockscreen_camera value and
     * does nothing when that key is not allowed. It runs from onCreate and from
     * CameraPreferenceListener.
     */
    final void applyLiteRestrictions() {
        AppSelectorPreference appSelector = (AppSelectorPreference) findPreference("pref_lockscreen_camera");
        if (isPreferenceAllowed("pref_lockscreen_camera")) {
            SharedPreferences sharedPreferences = AppUtils.getPreferences(context);
            // An unset value defaults to camera, which shows the built-in camera label without any
            // package lookup.
            String cameraApp = sharedPreferences.getString("pref_lockscreen_camera", "camera");

            String appSummary;

            if (cameraApp.equals("camera")) {
                appSummary = context.getString(StringIds.lockscreen_camera);
            } else {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = packageManager.getApplicationInfo(cameraApp, 0);
                } catch (final PackageManager.NameNotFoundException e) {
                }

                // A package that is not installed leaves applicationInfo null, so the summary
                // becomes an empty string instead of an error.
                appSummary = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "");
            }
            appSelector.setSummary(appSummary);
        }
    }

    /**
     * REQUEST_PICK with RESULT_OK carries the picked image's Uri into cropping. REQUEST_CROP goes to
     * handleCropResult for any result code, including cancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Crop.REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            // Only a successful pick reaches cropping; a cancelled pick is ignored.
            cropWallpaper(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCropResult(resultCode, data);
        }
    }

    private void cropWallpaper(Uri source) {
        // Every crop targets the same file, wallpaper.png in the activity's cache directory.
        Uri dest = Uri.fromFile(new File(getActivity().getCacheDir(), "wallpaper.png"));

        WindowManager windowMan = getActivity().getWindowManager();
        Display display = windowMan.getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);

        int widthPx = displaySize.x;
        int heightPx = displaySize.y;
        // Aspect and maximum size both come from the display size. On a 1080x1920 screen, the crop
        // is locked to 1080:1920 and the output is at most 1080 by 1920 pixels.
        Crop.of(source, dest).withAspect(widthPx, heightPx).withMaxSize(widthPx, heightPx).start(getActivity());
    }

    /**
     * Result code RESULT_ERROR shows the message from Crop.getError. Other non-OK codes show nothing.
     */
    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {

        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(getActivity(), Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Turns on options-menu callbacks for this fragment.
        setHasOptionsMenu(true);

        // The button is found in the view the superclass inflated and made visible here. Its click
        // goes to TestLockscreenClickListener.
        FloatingActionButton fab = (FloatingActionButton) root.findViewById(ViewIds.button_floating_action);
        fab.setVisibility(View.VISIBLE);

        fab.setOnClickListener(new TestLockscreenClickListener(this));

        return root;
    }

    /**
     * Brings the security list in line with the stored value. The pattern-visibility checkbox is
     * shown only while the stored type is pattern.
     */
    final void updateSecuritySettings() {
        if (isPreferenceAllowed("pref_lockscreen_security")) {
            ListPreference securityType = (ListPreference) findPreference("pref_lockscreen_security");
            if (securityType != null) {
                securityType.setValue(PreferenceUtils.getStringPref(context, "pref_lockscreen_security"));
                // getEntry returns the label that matches the value just set, so the summary shows
                // that label and not the raw value.
                securityType.setSummary(securityType.getEntry());
            }
        }

        String selectedValue = PreferenceUtils.getStringPref(context, "pref_lockscreen_security");

        PreferenceCategory category = (PreferenceCategory) findPreference("lockscreen_security");

        // This reads the stored value directly, so the checkbox is added or removed even when the
        // security list itself is not allowed.
        if (!selectedValue.equals("pattern")) {
            Preference patternVisible = findPreference("pref_lockscreen_pattern_visible");

            if (patternVisible != null) {
                category.removePreference(patternVisible);
            }
        } else {
            // The checkbox is created only when absent, so repeated calls from onResume never add
            // a second one. Its checked state comes from the stored preference.
            if (findPreference("pref_lockscreen_pattern_visible") == null) {
                CheckBoxPreference checkBoxPreference = new CheckBoxPreference(context);
                checkBoxPreference.setTitle(getString(StringIds.pref_lockscreen_pattern_visible_title));
                checkBoxPreference.setKey("pref_lockscreen_pattern_visible");
                checkBoxPreference.setChecked(PreferenceUtils.getBooleanPref(context, "pref_lockscreen_pattern_visible"));

                category.addPreference(checkBoxPreference);
            }

            // This is rebound on every call, including when the checkbox already existed.
            bindCheckBoxPreferenceDefault("pref_lockscreen_pattern_visible");
        }
    }

    /**
     * Keeps the wallpaper checkbox in step with the stored value. The picker entry exists in the
     * appearance category only while the wallpaper is enabled.
     */
    final void updateWallpaperSettings() {
        if (isPreferenceAllowed("pref_lockscreen_wallpaper_enable")) {
            CheckBoxPreference wallpaperCheckBox = (CheckBoxPreference) findPreference("pref_lockscreen_wallpaper_enable");
            if (wallpaperCheckBox != null) {
                wallpaperCheckBox.setChecked(PreferenceUtils.getBooleanPref(context, "pref_lockscreen_wallpaper_enable"));
            }
        }

        PreferenceCategory category = (PreferenceCategory) findPreference("appearance");

        if (PreferenceUtils.getBooleanPref(context, "pref_lockscreen_wallpaper_enable")) {
            // The existence check prevents a second picker entry when this runs again from
            // onResume or from WallpaperPreferenceListener.
            if (findPreference("pref_lockscreen_wallpaper") == null) {
                Preference wallpaper = new Preference(context);
                wallpaper.setKey("pref_lockscreen_wallpaper");
                wallpaper.setTitle(getString(StringIds.pref_lockscreen_wallpaper_title));
                category.addPreference(wallpaper);
            }

            // The click listener is set on every call, so a newly created entry also gets one.
            setPreferenceClickListener("pref_lockscreen_wallpaper", new WallpaperClickListener(this));
        } else {
            Preference wallpaper = findPreference("pref_lockscreen_wallpaper");
            if (wallpaper != null) {
                category.removePreference(wallpaper);
            }
        }
    }

    /**
     * Syncs the weather checkbox. While weather is on, it creates the location and unit
     * preferences if absent, shows the last resolved location name and attaches the location
     * listeners. While weather is off, it removes both preferences.
     */
    final void updateWeatherSettings() {
        if (isPreferenceAllowed("pref_lockscreen_weather")) {
            CheckBoxPreference weatherCheckBox = (CheckBoxPreference) findPreference("pref_lockscreen_weather");
            if (weatherCheckBox != null) {
                weatherCheckBox.setChecked(PreferenceUtils.getBooleanPref(context, "pref_lockscreen_weather"));
            }
        }


        PreferenceCategory category = (PreferenceCategory) findPreference("weather");
        if (PreferenceUtils.getBooleanPref(context, "pref_lockscreen_weather")) {
            if (findPreference("pref_lockscreen_weather_location") == null) {
                EditTextPreference weatherLocation = new EditTextPreference(context);

                weatherLocation.setTitle(getString(StringIds.pref_lockscreen_weather_location_title));
                weatherLocation.setDialogTitle(getString(StringIds.pref_lockscreen_weather_location_title));
                weatherLocation.setKey("pref_lockscreen_weather_location");

                category.addPreference(weatherLocation);
            }

            if (findPreference("pref_lockscreen_weatherunit") == null) {
                ListPreference weatherUnit = new ListPreference(context);

                weatherUnit.setDialogTitle(getString(StringIds.pref_lockscreen_weatherunit_title));
                weatherUnit.setDefaultValue(getString(StringIds.pref_lockscreen_weatherunit_default));

                weatherUnit.setEntries(ArrayResources.pref_lockscreen_weatherunit_array);
                weatherUnit.setEntryValues(ArrayResources.lockscreen_weatherunit_values);
                weatherUnit.setKey("pref_lockscreen_weatherunit");

                weatherUnit.setTitle(context.getString(StringIds.pref_lockscreen_weatherunit_title));
                weatherUnit.setDialogTitle(context.getString(StringIds.pref_lockscreen_weatherunit_title));

                category.addPreference(weatherUnit);
            }

            // A null result means no location name has been stored, and the location summary is
            // then left unchanged.
            String weatherLocationSetting = PreferenceUtils.getStringOrDefault(context, "weather_result_location_name", null);

            //Display
            if (isPreferenceAllowed("pref_lockscreen_weather_location")) {
                if (weatherLocationSetting != null) {
                    findPreference("pref_lockscreen_weather_location").setSummary(weatherLocationSetting);
                }
            }

            //Apply restrictions
            if (isPreferenceAllowed("pref_lockscreen_weather_location")) {
                // The listeners are reattached on every call and replace any set earlier.
                EditTextPreference weatherLocation = (EditTextPreference) findPreference("pref_lockscreen_weather_location");
                weatherLocation.setOnPreferenceChangeListener(new WeatherLocationChangeListener(this, weatherLocation));

                weatherLocation.setOnPreferenceClickListener(new WeatherLocationClickListener(this));
            }

            bindStringListPreferenceSummary("pref_lockscreen_weatherunit");
        } else {
            Preference weatherLocation = findPreference("pref_lockscreen_weather_location");
            Preference weatherUnit = findPreference("pref_lockscreen_weatherunit");

            if (weatherLocation != null) {
                category.removePreference(weatherLocation);
            }

            if (weatherUnit != null) {
                category.removePreference(weatherUnit);
            }
        }
    }

    /**
     * Syncs the shortcut-panel checkbox. When the shortcut category exists, it also adds or
     * removes the count and pages lists according to the stored flag; when the category is
     * missing, only the checkbox sync happens.
     */
    final void updateShortcutSettings() {
        if (isPreferenceAllowed("pref_lockscreen_shortcutpanel")) {
            CheckBoxPreference shortcutPanelCheckBox = (CheckBoxPreference) findPreference("pref_lockscreen_shortcutpanel");
            if (shortcutPanelCheckBox != null) {
                shortcutPanelCheckBox.setChecked(PreferenceUtils.getBooleanPref(context, "pref_lockscreen_shortcutpanel"));
            }
        }

        PreferenceCategory category = (PreferenceCategory) findPreference("lockscreen_shortcut_panel_category");

        if (category != null) {
            if (PreferenceUtils.getBooleanPref(context, "pref_lockscreen_shortcutpanel")) {
                if (findPreference("pref_lockscreen_shortcuts_count") == null) {
                    ListPreference shortcutsCount = new ListPreference(context);

                    // The defaults of 5 shortcuts and 3 pages apply only when no value is stored.
                    // Entries and entry values share one array, so each label equals its stored
                    // value.
                    shortcutsCount.setDefaultValue("5");
                    shortcutsCount.setEntries(ArrayResources.pref_lockscreen_shortcuts_count_values);

                    shortcutsCount.setEntryValues(ArrayResources.pref_lockscreen_shortcuts_count_values);
                    shortcutsCount.setKey("pref_lockscreen_shortcuts_count");
                    shortcutsCount.setTitle(getString(StringIds.pref_lockscreen_shortcuts_count_title));
                    shortcutsCount.setDialogTitle(getString(StringIds.pref_lockscreen_shortcuts_count_title));

                    category.addPreference(shortcutsCount);

                    // The paid restriction is applied only when the list is created; an existing
                    // entry is not rechecked.
                    if (!isPreferenceAllowed("pref_lockscreen_shortcuts_count")) {
                        disableWithPaidSummary(context, shortcutsCount);
                    }
                }

                if (findPreference("pref_lockscreen_shortcuts_pages") == null) {
                    ListPreference shortcutPages = new ListPreference(context);

                    shortcutPages.setDefaultValue("3");
                    shortcutPages.setEntries(ArrayResources.pref_lockscreen_shortcuts_pages_values);

                    shortcutPages.setEntryValues(ArrayResources.pref_lockscreen_shortcuts_pages_values);
                    shortcutPages.setKey("pref_lockscreen_shortcuts_pages");
                    shortcutPages.setDialogTitle(getString(StringIds.pref_lockscreen_shortcuts_pages_title));
                    shortcutPages.setTitle(getString(StringIds.pref_lockscreen_shortcuts_pages_title));

                    category.addPreference(shortcutPages);

                    if (!isPreferenceAllowed("pref_lockscreen_shortcuts_pages")) {
                        disableWithPaidSummary(context, shortcutPages);
                    }
                }
            } else {
                Preference shortcutsCountPref = findPreference("pref_lockscreen_shortcuts_count");
                Preference shortcutPagesPref = findPreference("pref_lockscreen_shortcuts_pages");

                if (shortcutsCountPref != null) {
                    category.removePreference(shortcutsCountPref);
                }

                if (shortcutPagesPref != null) {
                    category.removePreference(shortcutPagesPref);
                }
            }

            bindStringListPreferenceSummary("pref_lockscreen_shortcuts_count");
            bindStringListPreferenceSummary("pref_lockscreen_shortcuts_pages");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host activity to be an ActionBarActivity.
        ActionBarActivity activity = (ActionBarActivity) getActivity();
        activity.getSupportActionBar().setTitle(getString(StringIds.section_lockscreen));

        // All four dynamic sections are re-synced each time the fragment resumes, so values
        // changed while it was away show up here.
        updateSecuritySettings();
        updateWeatherSettings();
        updateWallpaperSettings();
        updateShortcutSettings();
    }
}
