/*
 * Drives the about screen under Robolectric and checks what each entry does. It covers which rows
 * each flavour shows, the version row's rate dialog, the reset entries clearing stored values, and
 * the common-issues dialog with the screens it starts. It also covers the feedback, link, share
 * and rate rows. setUp builds a fresh AboutActivity, drains the main looper and keeps its
 * preference fragment; tap() then finds a row by its Preference object and clicks it as a user
 * would. Results are read from the shared preferences, the latest dialog or toast, and the intents
 * recorded by the application or activity shadow.
 */
package com.tallatix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;

import com.github.machinarius.preferencefragment.PreferenceFragment;
import com.tallatix.AppUtils;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.about.AboutActivity;
import com.tallatix.history.HistoryFragment;
import com.tallatix.lockscreen.ImmersiveActivity;
import com.tallatix.preference.PlusOnePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The about page (AboutActivity with AboutSettingsFragment) and what its entries do. */
@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {

    Application app;
    SharedPreferences prefs;
    /**
     * Read once per test; tests use it to leave out entries that flavour does not have.
     */
    boolean ticklr;
    AboutActivity activity;
    PreferenceFragment fragment;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = AppUtils.getPreferences(app);
        ticklr = AppUtils.isTicklr(app);
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Runs the fragment commit posted during setup; without it the fragment lookup below could
        // find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (PreferenceFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
    }

    /** Taps the row of that key in the page's list, as a user does. */
    void tap(String key) {
        // A missing preference fails here with its key as the message, before the row search
        // starts.
        Preference preference = fragment.findPreference(key);
        assertNotNull(key, preference);
        // android.R.id.list is the standard id of the list a preference fragment shows.
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are the Preference objects, so identity finds the row; a preference
            // that exists but has no row reaches the AssertionError at the end.
            if (list.getAdapter().getItem(i) == preference) {
                // The row is built with getView so the click carries a real view to the list's
                // item listener.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    @Test
    public void pageShowsItsEntriesWithTheVersionAndThePlusOneRow() {
        // The title comes from a string resource, and the floating action button is hidden on this
        // page.
        assertEquals(app.getString(StringIds.about_title), activity.getTitle().toString());
        assertEquals(View.GONE, fragment.getView().findViewById(ViewIds.button_floating_action).getVisibility());
        // The version row's title is the version name itself.
        assertEquals(AppUtils.getVersionName(app), fragment.findPreference("about_appversion").getTitle().toString());
        // Ticklr has no lockscreen issues and no Wi-Fi places
        assertEquals(!ticklr, fragment.findPreference("about_common_issues") != null);
        assertEquals(!ticklr, fragment.findPreference("about_resetwifi") != null);

        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        PlusOnePreference plusOne = (PlusOnePreference) fragment.findPreference("about_plusone");
        // The plus-one row is built fresh and must contain the button's view id; if the row is not
        // in the list the loop checks nothing, but the assertion after it still needs the
        // preference to hold a button.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == plusOne) {
                View row = list.getAdapter().getView(i, null, list);
                assertNotNull(row.findViewById(ViewIds.plus_one_button));
            }
        }
        assertNotNull(plusOne.getPlusOneButton());

        // Tapping the version row brings up the rate dialog, whose message is compared as a
        // literal English string, not a resource.
        tap("about_appversion");
        assertEquals("Do you like this app? Please rate it.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void resetEntriesClearTutorialFlagsAndWifiPlaces() {
        // Values are set to true first and later read with default true, so a false result can
        // only come from the reset writing false, not from the key being absent.
        prefs.edit().putBoolean(HistoryFragment.class.getName(), true).putBoolean("reminder_pro", true)
                .putString("pref_reminder_location_home_ssid", "home").commit();

        tap("about_resettutorials");
        assertFalse(prefs.getBoolean(HistoryFragment.class.getName(), true));
        assertFalse(prefs.getBoolean("reminder_pro", true));
        // A toast confirms the reset; the latest toast's text is compared with its string
        // resource.
        assertEquals(app.getString(StringIds.about_resettutorials_message), ShadowToast.getTextOfLatestToast());

        if (!ticklr) {
            tap("about_resetwifi");
            // The Wi-Fi place must read as an empty string: a removed key would return the null
            // default and fail this check.
            assertEquals("", prefs.getString("pref_reminder_location_home_ssid", null));
            assertEquals(app.getString(StringIds.about_resetwifi_message), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void commonIssuesOfferTheirFixes() {
        // Returning early makes the test pass on ticklr rather than be skipped.
        if (ticklr) return; // the entry is removed there (see the test above)
        tap("about_common_issues");
        AlertDialog issues = ShadowAlertDialog.getLatestAlertDialog();
        // Three lines; the dialog is opened again from the row before each choice so every choice
        // starts from a new dialog.
        assertEquals(3, issues.getListView().getAdapter().getCount());

        // Each getNextStartedActivity call removes one recorded start, so every choice is checked
        // against exactly the start it caused.
        shadowOf(issues).clickOnItem(0);
        Intent immersive = shadowOf(app).getNextStartedActivity();
        assertEquals(ImmersiveActivity.class.getName(), immersive.getComponent().getClassName());
        assertTrue(immersive.getBooleanExtra("dismiss", false));

        tap("about_common_issues");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(app.getString(StringIds.toast_system_lockscreen_disable), ShadowToast.getTextOfLatestToast());

        tap("about_common_issues");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(app.getString(StringIds.toast_service_switch_off_and_on), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackMailsWithTheLogAttachedAndLinksShareRateOpenTheirPages() {
        tap("about_feedback");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // "I found a bug"
        // The activity starts a chooser, so its own shadow records it and the SENDTO mail is the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:" + app.getString(StringIds.app_contact)));
        // The percent-encoded form of "[BUG]" must appear in the mailto URI of this choice.
        assertTrue(mail.getDataString(), mail.getDataString().contains("%5BBUG%5D"));
        // The log with the device's state and settings is written (attached on a device, where
        // logcat runs; on this host starting logcat fails and the mail goes without it)
        java.io.File log = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                "data/" + app.getPackageName() + "/acmeapps.txt");
        assertTrue(log.exists());

        // Each pair holds a preference key and the name of the string resource with its link.
        String[][] links = {{"about_website", "about_site_link"}, {"about_support", "about_support_link"},
                {"about_beta", "about_beta_link"}, {"about_translate", "about_helptranslate_link"},
                {"about_facebook", "about_facebook_link"}, {"about_googleplus", "about_googleplus_link"},
                {"about_twitter", "about_twitter_link"}};
        for (String[] link : links) {
            tap(link[0]);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(link[0], Intent.ACTION_VIEW, view.getAction());
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws, so a
            // misspelled name fails loudly instead of comparing against nothing.
            int id = app.getResources().getIdentifier(link[1], "string", app.getPackageName());
            assertEquals(link[0], app.getString(id), view.getDataString());
        }

        tap("about_share");
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the package name, and it too is wrapped in a chooser.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getString(StringIds.app_package)));
        tap("about_rate");
        // Rate opens the store through a market URI built from the package name.
        assertEquals("market://details?id=" + app.getString(StringIds.app_package),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Null proves the rate tap started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // No store app: nothing opens, and the rate dialog is not asked for again.
        AppUtils.getPreferences(app).edit().remove("pref_flag_rate_dialog").commit();
        // With checkActivities(true), starting an intent that no activity resolves throws, which
        // is how this host stands in for a device without a store app; the tap must end without an
        // exception and still set the flag.
        shadowOf(app).checkActivities(true);
        tap("about_rate");
        assertTrue(AppUtils.getPreferences(app).getBoolean("pref_flag_rate_dialog", false));
    }
}
