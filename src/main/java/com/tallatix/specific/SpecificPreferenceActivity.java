package com.tallatix.specific;

import android.os.Bundle;

import com.tallatix.BaseToolbarActivity;
import com.tallatix.ViewIds;

/**
 * Activity responsible for loading the UI required
 * for setup and configuration of individual applications.
 * <p/>
 * This class loads a custom fragment which contains the preference
 * screen UI for setting individual preferences for a posted
 * notification from a given application.
 */
public class SpecificPreferenceActivity extends BaseToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use a Fragment to show the preference list
        AppSettingsFragment preferenceFragment = new AppSettingsFragment();
        // A new AppSettingsFragment is put into the container on every onCreate, including after
        // recreation. replace() leaves only one fragment in it.
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.fragment_container, preferenceFragment)
                .commit();

    }
}
