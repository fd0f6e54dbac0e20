/*
 * Checks three settings rules by driving the app's own code under Robolectric. Paid per-app
 * options must stay disabled in the free version through taps, a switch toggle and an activity
 * recreate. Quiet hours are judged against the current clock and weekday. Vibration pattern
 * strings are parsed in a set way. The tests act through the static helpers in Ui, which share the
 * app's preferences and the static paid-for-tests flag, so tearDown clears that flag after every
 * test.
 */
package com.tallatix.settings;

import static com.tallatix.settings.Ui.*;
import static org.junit.Assert.*;
import static org.junit.Assume.*;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;

import com.tallatix.AppUtils;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.billing.InAppBilling;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.preference.SettingsFragment;
import com.tallatix.sound.VibrationUtils;
import com.tallatix.specific.SpecificPreferenceActivity;
import com.tallatix.util.DowntimeChecker;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rules the settings pages rest on: the free version's limits, quiet hours, vibration patterns. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    /**
     * Runs after every test, pass or fail; the billing test flag is static, so a test that called
     * paid() would otherwise leave the next one starting as pro.
     */
    @After
    public void tearDown() {
        InAppBilling.setPaidForTests(false);
    }

    /** Free version: paid options stay off whatever the free ones around them do. */
    @Test
    public void freeVersionKeepsPaidOptionsOff() {
        // assumeTrue skips rather than fails the test on builds where isFreeVersion is false,
        // since there is nothing locked to check there.
        assumeTrue(AppUtils.isFreeVersion(app()));
        // The per-app page needs a package known to the shadow package manager; with launcher true
        // it is listed as an app.
        install("com.example.mail", "Mail", true);
        // setup() runs create, start and resume; the packageName extra picks which app's page is
        // shown.
        ActivityController<SpecificPreferenceActivity> controller = Robolectric.buildActivity(SpecificPreferenceActivity.class,
                new Intent(app(), SpecificPreferenceActivity.class).putExtra("packageName", "com.example.mail")).setup();
        SpecificPreferenceActivity activity = controller.get();
        // Runs the fragment commit and menu rebuild posted during setup, so the lookup below finds
        // the page.
        idle();
        SettingsFragment page = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        // A locked row shows the paid-feature string as its summary instead of its value.
        assertEquals(app().getString(StringIds.pref_paid_feature),
                String.valueOf(page.findPreference("pref_spec_sound_ringtone_uri").getSummary()));

        // Each tap opens a list dialog and choose(1) picks its second line, changing free options
        // that sit next to the paid ones; the check after proves the paid rows were not enabled
        // along with them.
        tap(page, "pref_spec_sound_notification");
        choose(1);
        tap(page, "pref_spec_sound_vibrate_notification");
        choose(1);
        assertPaidOptionsOff(page);
        // Control case: a free row on the same page stays enabled, so the disabled state seen
        // above belongs to the paid rows and not to the whole page.
        assertTrue(page.findPreference("pref_spec_display_privacy").isEnabled());
        // The page's on/off switch is the action view of a toolbar menu item, not a row of the
        // preference list.
        SwitchCompat enabled = (SwitchCompat) ((Toolbar) activity.findViewById(ViewIds.toolbar_actionbar))
                .getMenu().findItem(ViewIds.menu_switcher).getActionView();
        // Two clicks turn the app's setting off and back on; turning it on again must not turn the
        // paid rows on with it.
        enabled.performClick();
        enabled.performClick();
        assertPaidOptionsOff(page);
        // recreate destroys and rebuilds the activity, so the page is fetched again from the new
        // controller; the old reference would point at the destroyed fragment.
        controller.recreate();
        idle();
        assertPaidOptionsOff((SettingsFragment) controller.get().getSupportFragmentManager().findFragmentById(ViewIds.fragment_container));

        // The free version's own defaults, until the store says pro is owned (in-app billing).
        assertFalse(PreferenceUtils.getBooleanPref(app(), "pref_display_pocket"));
        // Only under billing mode 1 does the test expect paid() to end the free version; under
        // other modes this part is skipped.
        if (AppUtils.getBillingMode(app()) == 1) {
            // paid() sets the test flag and starts MainActivity, whose start-up check records the
            // purchase, after which the same preference reads true.
            paid();
            assertFalse(AppUtils.isFreeVersion(app()));
            assertTrue(PreferenceUtils.getBooleanPref(app(), "pref_display_pocket"));
        }
    }

    /**
     * Fails with the key as message on the first paid row found enabled, so the failure names the
     * option.
     */
    static void assertPaidOptionsOff(SettingsFragment page) {
        for (String paid : new String[] {"pref_spec_sound_ringtone_uri", "pref_spec_sound_ringtone_reset",
                "pref_spec_sound_vibrate_pattern", "pref_spec_ticker_background"}) {
            assertFalse(paid, page.findPreference(paid).isEnabled());
        }
    }

    /**
     * Clock time minutesFromNow away as "H:M" with no zero padding, e.g. 9:05 gives "9:5";
     * Calendar.add rolls over midnight, so at 23:30 an offset of 60 gives "0:30", which the
     * day-crossing cases rely on.
     */
    static String at(int minutesFromNow) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutesFromNow);
        return time.get(Calendar.HOUR_OF_DAY) + ":" + time.get(Calendar.MINUTE);
    }

    /**
     * Both ends are offsets from the moment of the call; they are stored as the start and end
     * strings, then DowntimeChecker reads them back to decide whether now is inside.
     */
    static boolean quiet(int startFromNow, int endFromNow) {
        PreferenceUtils.setString(app(), "pref_downtime_start", at(startFromNow));
        PreferenceUtils.setString(app(), "pref_downtime_end", at(endFromNow));
        return DowntimeChecker.isDowntimeActive(app());
    }

    @Test
    public void quietHours() {
        // All seven day values are stored first, so the next five checks depend on the time window
        // alone; commit writes at once, before the checker reads the set.
        AppUtils.getPreferences(app()).edit().putStringSet("pref_downtime_days",
                new HashSet<String>(Arrays.asList("1", "2", "3", "4", "5", "6", "7"))).commit();
        // Started an hour ago and ends in an hour: inside. The next two windows lie wholly in the
        // future and wholly in the past.
        assertTrue(quiet(-60, 60));
        assertFalse(quiet(60, 120));
        assertFalse(quiet(-120, -60));
        // A window that ends the next day, seen before its start and after its end.
        assertTrue(quiet(60, 30));
        // At 12:00 this window runs from 13:00 to 11:30 the next day; 12:00 falls between its end
        // and its start, so it is not quiet.
        assertFalse(quiet(60, -30));

        // DAY_OF_WEEK counts 1 for Sunday up to 7 for Saturday, the same strings the day set
        // holds, so removing it leaves every day but today.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        HashSet<String> otherDays = new HashSet<String>(Arrays.asList("1", "2", "3", "4", "5", "6", "7"));
        otherDays.remove(today);
        AppUtils.getPreferences(app()).edit().putStringSet("pref_downtime_days", otherDays).commit();
        // The same window that was quiet at the start, now not quiet because today is no longer a
        // selected day.
        assertFalse(quiet(-60, 60));
    }

    @Test
    public void vibrationPatterns() {
        // Comma-separated durations become longs in the same order.
        assertArrayEquals(new long[] {0, 200, 100, 200}, VibrationUtils.parsePattern(app(), "0,200,100,200"));
        // Empty input gives null, not an empty array.
        assertNull(VibrationUtils.parsePattern(app(), ""));
        // Empty places the pattern editor lets through count as 0.
        assertArrayEquals(new long[] {0, 500, 0, 5}, VibrationUtils.parsePattern(app(), ",500,,5"));
        // "default" follows the setting of all apps, down to its own pattern.
        PreferenceUtils.setString(app(), "pref_sound_vibrate_patern", "custom");
        // "default" is resolved through the all-apps setting: its value "custom" sends the lookup
        // on to this custom string, which is then parsed like any other pattern.
        PreferenceUtils.setString(app(), "pref_sound_vibrate_patern_custom", "0,50");
        assertArrayEquals(new long[] {0, 50}, VibrationUtils.parsePattern(app(), "default"));
    }
}
