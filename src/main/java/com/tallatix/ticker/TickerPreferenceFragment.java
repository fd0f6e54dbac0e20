/*
 * Settings screen for the ticker. onCreate loads the preference list and attaches listeners: one
 * saves the background color, and one enables or disables the color picker when auto color
 * changes. onResume applies that same enabled rule again from the stored flag. onStart shows an
 * info bar about the test button when banners are on. The test button dismisses that info bar and
 * asks for a test notification.
 */
package com.tallatix.ticker;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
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
import com.tallatix.util.InfoBarHelper;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

public class TickerPreferenceFragment extends SettingsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        refreshPreferences(PreferenceXml.pref_ticker);

        // The picker is looked up once here; AutoColorListener keeps the reference and toggles its
        // enabled state later.
        ColorPickerPreference colorPref = (ColorPickerPreference) findPreference("pref_ticker_background");

        // The color is saved through TickerBackgroundListener only when isPreferenceAllowed allows
        // this key.
        if (isPreferenceAllowed("pref_ticker_background"))
            colorPref.setOnPreferenceChangeListener(new TickerBackgroundListener(this));

        // Toggling auto color disables the picker for true and re-checks whether it is allowed for
        // false.
        bindCheckBoxPreferenceCallback("pref_ticker_background_color_auto", new AutoColorListener(this, colorPref));

        bindCheckBoxPreferenceDefault("pref_ticker_headsup_disable");

        bindListPreferenceSummary("pref_ticker_maxlines");
        bindListPreferenceSummary("pref_ticker_speed");

        bindCheckBoxPreferenceDefault("pref_ticker_showwhenlocked");
        bindCheckBoxPreferenceDefault("pref_display_wake");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);

        FloatingActionButton testBubble = (FloatingActionButton) rootView.findViewById(ViewIds.button_floating_action);
        // Made visible first, then hidden again when banners are off, so it shows only while
        // pref_banner_enable is true.
        testBubble.setVisibility(View.VISIBLE);

        if(!PreferenceUtils.getBooleanPref(context, "pref_banner_enable")) {
            testBubble.setVisibility(View.GONE);
        }

        testBubble.setOnClickListener(new TestNotificationClickListener(this));

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Shown under the fragment's class name, the key that TestNotificationClickListener uses
        // to dismiss it.
        if (PreferenceUtils.getBooleanPref(context, "pref_banner_enable"))
            InfoBarHelper.show(getActivity(), TickerPreferenceFragment.class.getName(), getView(), getString(StringIds.message_notification_test_summary));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast requires the hosting activity to be an ActionBarActivity.
        ActionBarActivity parent = (ActionBarActivity) getActivity();
        ActionBar actionBar = parent.getSupportActionBar();
        actionBar.setTitle(getString(StringIds.section_ticker));

        // Re-read on every resume so the picker's enabled state matches the stored auto-color
        // flag and the version, just as AutoColorListener sets it on change.
        boolean autoColor = PreferenceUtils.getBooleanPref(context, "pref_ticker_background_color_auto");

        if (autoColor)
            findPreference("pref_ticker_background").setEnabled(false);
        else
            findPreference("pref_ticker_background").setEnabled(isPreferenceAllowed("pref_ticker_background"));
    }
}
