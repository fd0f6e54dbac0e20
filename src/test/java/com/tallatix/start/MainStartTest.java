/*
 * Exercises MainActivity's start under Robolectric as a user meets it. It covers first and later
 * starts, the welcome screen, each flavour's drawer, the service switch, the buy and pro dialogs,
 * the billing check at start and the start-up dialogs. Each test writes preferences first, then
 * calls launch() or launchAgain(), which build the activity from a launcher intent, wait for the
 * drawer and draw one frame. Outcomes are read from the services, activities, dialogs and toasts
 * the shadows recorded. Expectations branch on the flavour read from a string resource and on the
 * billing mode. Static state that outlives a test is cleared around every test.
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
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.heinrichreimersoftware.material_drawer.DrawerView;
import com.heinrichreimersoftware.material_drawer.IdRes;
import com.heinrichreimersoftware.material_drawer.structure.DrawerItem;
import com.tallatix.AppUtils;
import com.tallatix.BackgroundService;
import com.tallatix.MainActivity;
import com.tallatix.R;
import com.tallatix.StringIds;
import com.tallatix.TallaTixApplication;
import com.tallatix.ViewIds;
import com.tallatix.about.AboutActivity;
import com.tallatix.applist.AppsFragment;
import com.tallatix.billing.InAppBilling;
import com.tallatix.system.KeyguardHelper;
import com.tallatix.tutorial.WelcomeActivity;
import com.tallatix.view.UpgradeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The start of the app as its user meets it: MainActivity, welcome, drawer, dialogs, buy. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    /**
     * The action string that started intents are compared against in two tests.
     */
    static final String LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    Application app;
    SharedPreferences prefs;
    /**
     * The app_code string, compared with the flavour keys used below.
     */
    String flavour;

    /**
     * Runs both before and after each test, so every test starts and ends with the cache empty;
     * each test has a new application, and a manager kept from an earlier one would not see this
     * test's shadow state, such as the secure keyguard set below.
     */
    @Before
    @After
    public void forgetKeyguard() throws Exception {
        // KeyguardHelper keeps the KeyguardManager of the first context it saw.
        Field keyguard = KeyguardHelper.class.getDeclaredField("keyguardManager");
        // The field is private; a rename makes getDeclaredField throw and every test in this class
        // fail.
        keyguard.setAccessible(true);
        // The field is static, so the instance argument is null.
        keyguard.set(null, null);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = AppUtils.getPreferences(app);
        flavour = app.getString(StringIds.app_code);
        // The drawer is built in an AsyncTask: run it in line so that idling the looper shows it.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @After
    public void tearDown() {
        // Clears the static paid flag that startUpProCheck sets, so later tests start unpaid.
        InAppBilling.setPaidForTests(false);
    }

    MainActivity launch() {
        // The MAIN plus LAUNCHER intent a home screen sends, aimed explicitly at MainActivity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // A second for the drawer to slide open: it moves as the screen is drawn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        // Drawing the decor view into a screen-sized bitmap runs a real draw pass; the idle after
        // runs what that draw posted. createBitmap needs a width and height above 0, so the window
        // must have been laid out by setup().
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A start after the welcome screen was done and the app ran once. */
    MainActivity launchAgain() {
        // Marks the welcome screen done, MainActivity run before, the drawer learned and this
        // version's changelog shown; each flag suppresses a first-run step, and commit writes them
        // before launch reads them.
        prefs.edit().putBoolean(WelcomeActivity.class.getName(), true)
                .putBoolean(MainActivity.class.getName(), true).putBoolean("navigation_drawer_learned", true)
                .putString("changelog", AppUtils.getVersionName(app)).commit();
        return launch();
    }

    static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
    }

    static ListView drawerList(MainActivity activity) {
        return (ListView) activity.findViewById(ViewIds.drawer).findViewById(IdRes.mdLinearListViewPrimary);
    }

    /**
     * Tags in adapter order, including null for entries without a tag, as in the expected lists
     * below.
     */
    static List<String> drawerTags(MainActivity activity) {
        List<String> tags = new ArrayList<>();
        ListAdapter adapter = drawerList(activity).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            tags.add(((DrawerItem) adapter.getItem(i)).getTag());
        }
        return tags;
    }

    /** Taps the drawer entry of that page, as a user does. */
    static void tap(MainActivity activity, String page) {
        ListView list = drawerList(activity);
        // indexOf gives -1 for a missing tag; the assertion turns that into a failure that names
        // the page.
        int position = drawerTags(activity).indexOf(page);
        assertTrue("no drawer entry " + page, position >= 0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latestDialog() {
        // getLatestDialog returns any kind of dialog, so the cast throws if the latest one is not
        // an AlertDialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(Dialog dialog) {
        // Also casts to AlertDialog; String.valueOf gives "null" for a dialog without a title.
        return String.valueOf(shadowOf((AlertDialog) dialog).getTitle());
    }

    @Test
    public void firstStartStartsTheServiceAndTheWelcomeScreenWhoseButtonOpensAccessSettings() {
        MainActivity activity = launch();

        // Pops the first service the app started; Robolectric does not run it, so the test creates
        // it and delivers start id 1 itself, then checks that this left a handler ready.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), service.getComponent().getClassName());
        assertTrue(app instanceof TallaTixApplication);
        Robolectric.buildService(BackgroundService.class, service).create().startCommand(0, 1);
        assertNotNull(BackgroundService.getInstance().getHandler());
        // The welcome screen is started for a result with request code 1.
        ShadowActivity.IntentForResult welcome = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WelcomeActivity.class.getName(), welcome.intent.getComponent().getClassName());
        assertEquals(1, welcome.requestCode);
        // First run: the apps page, and the drawer opens once to show itself
        assertTrue(page(activity) instanceof AppsFragment);
        assertTrue(((DrawerLayout) activity.findViewById(ViewIds.drawer_layout)).isDrawerOpen(
                activity.findViewById(ViewIds.drawer)));
        // Once the drawer has shown itself, the learned flag is stored, so later starts keep it
        // closed.
        assertTrue(prefs.getBoolean("navigation_drawer_learned", false));

        // The welcome screen is built from the recorded intent, as the system would start it.
        WelcomeActivity screen = Robolectric.buildActivity(WelcomeActivity.class, welcome.intent).setup().get();
        String text = ((TextView) screen.findViewById(ViewIds.welcome_text)).getText().toString();
        assertTrue(text, text.contains(app.getString(StringIds.app_name)));
        // Its button must open the listener settings, store the welcome-done flag and finish the
        // screen.
        screen.findViewById(ViewIds.welcome_button).performClick();

        assertEquals(LISTENER_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(prefs.getBoolean(WelcomeActivity.class.getName(), false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void laterStartShowsHistoryUnlessTicklrOrDisabledAndAsksForNotificationAccess() {
        MainActivity activity = launchAgain();

        // Null here proves that no welcome screen was started on a later start.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        Fragment page = page(activity);
        // The page shown on a later start depends on the flavour.
        if (flavour.equals("ticklr")) {
            assertTrue(page instanceof AppsFragment);
        } else {
            assertTrue(page instanceof com.tallatix.history.AppListFragment);
        }
        assertFalse(((DrawerLayout) activity.findViewById(ViewIds.drawer_layout)).isDrawerOpen(
                activity.findViewById(ViewIds.drawer)));

        // The listener is not enabled: the notification-access dialog, whose button opens the settings
        AlertDialog access = latestDialog();
        // The dialog's title is the notification-access category string.
        assertEquals(app.getString(R.string.pref_category_notificationaccess), title(access));
        click(access, AlertDialog.BUTTON_POSITIVE);
        assertEquals(LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // With history turned off, the next start shows the apps page; launch() is enough because
        // the flags from launchAgain are still stored.
        prefs.edit().putBoolean("pref_history_disable", true).commit();
        assertTrue(page(launch()) instanceof AppsFragment);
    }

    @Test
    public void drawerListsTheFlavoursPagesAndATapShowsAndHighlightsThePage() {
        // Expected drawer tags for each flavour in order; null marks the untagged entry, which is
        // never tapped, and lockerpro2 shares slidelock's list.
        Map<String, List<String>> entries = new HashMap<>();
        entries.put("slidelock", Arrays.asList("history", "apps", "lockscreen", "notifications", "sound", "advanced", null, "buy", "about"));
        entries.put("lockerpro2", entries.get("slidelock"));
        entries.put("notifierpro", Arrays.asList("history", "apps", "notifications", "sound", "advanced", null, "buy", "about"));
        entries.put("ticklr", Arrays.asList("apps", "ticker", null, "buy", "about"));
        // Maps a tag to the full class name of the page it must show; buy and about are not in the
        // map because they open a dialog or an activity, not a page.
        Map<String, String> pages = new HashMap<>();
        pages.put("history", "com.tallatix.history.AppListFragment");
        pages.put("apps", "com.tallatix.applist.AppsFragment");
        pages.put("lockscreen", "com.tallatix.lockscreen.LockscreenPreferenceFragment");
        pages.put("notifications", "com.tallatix.model.NotificationSettingsFragment");
        pages.put("ticker", "com.tallatix.ticker.TickerPreferenceFragment");
        pages.put("sound", "com.tallatix.sound.SoundPreferenceFragment");
        pages.put("advanced", "com.tallatix.downtime.DowntimeSettingsFragment");

        MainActivity activity = launchAgain();
        // For a flavour missing from the map, get returns null, which never equals the real list,
        // so the test fails.
        assertEquals(entries.get(flavour), drawerTags(activity));

        for (String tag : drawerTags(activity)) {
            // Skips null, buy and about, whose taps do not show a page.
            if (!pages.containsKey(tag)) continue;
            tap(activity, tag);
            assertEquals(tag, pages.get(tag), page(activity).getClass().getName());
            ListAdapter adapter = drawerList(activity).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                DrawerItem item = (DrawerItem) adapter.getItem(i);
                // Exactly the tapped entry is highlighted; every other entry, the untagged one
                // included, must not be.
                assertEquals(tag + " highlight", tag.equals(item.getTag()), item.isSelected());
            }
        }
        // About starts AboutActivity instead of replacing the page.
        tap(activity, "about");
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceSwitchAndProfileTapTurnTheServiceOffAndOn() {
        MainActivity activity = launchAgain();
        DrawerView drawer = (DrawerView) activity.findViewById(ViewIds.drawer);
        TextView name = (TextView) drawer.findViewById(IdRes.mdNameProfile);
        // On a later start the service switch is on and the profile line reads as enabled.
        assertTrue(drawer.getSwitchView().isChecked());
        assertEquals(app.getString(StringIds.drawer_service_enabled), name.getText().toString());

        drawer.getSwitchView().performClick();
        // Read with default true, so false means the switch wrote false.
        assertFalse(prefs.getBoolean("pref_service_enabled", true));
        assertEquals(app.getString(StringIds.drawer_service_disabled), name.getText().toString());

        // The profile area turns the service back on, and the switch and text follow it; both
        // controls drive the same stored flag.
        drawer.findViewById(IdRes.mdLayoutProfile).performClick();
        assertTrue(prefs.getBoolean("pref_service_enabled", false));
        assertTrue(drawer.getSwitchView().isChecked());
        assertEquals(app.getString(StringIds.drawer_service_enabled), name.getText().toString());
    }

    @Test
    public void buyOpensTheUpgradeDialogAndTheUnpaidStoreEndsInTheErrorDialog() {
        MainActivity activity = launchAgain();
        tap(activity, "buy");

        if (flavour.equals("lockerpro2")) {
            // Paid build whose licence the server refuses: nothing to buy in the app
            assertEquals("Already bought", ShadowToast.getTextOfLatestToast());
            return;
        }
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade instanceof UpgradeDialog);
        // The positive button goes on to the purchase.
        click((AlertDialog) upgrade, AlertDialog.BUTTON_POSITIVE);

        if (flavour.equals("ticklr")) {
            // Licence billing: the store page of the paid app
            assertEquals("market://details?id=" + app.getString(StringIds.app_package_paid),
                    shadowOf(app).getNextStartedActivity().getDataString());
        } else {
            // Other flavours go through in-app billing, which on this host ends in the purchase
            // error dialog; the app stays unlicensed and keeps its buy entry.
            assertEquals(app.getString(StringIds.purchase_error_title), title(latestDialog()));
            assertFalse(AppUtils.isLicensed(app));
            assertTrue(drawerTags(activity).contains("buy"));
        }
    }

    @Test
    public void proDialogOffersTheBuyDialog() {
        MainActivity activity = launchAgain();
        // Called directly rather than by tapping a locked feature.
        activity.showProDialog();
        AlertDialog pro = latestDialog();
        assertEquals(app.getString(StringIds.message_pro_feature), shadowOf(pro).getMessage().toString());

        // The neutral button leads to the same place as the drawer's buy entry, with the same
        // lockerpro2 branch.
        click(pro, AlertDialog.BUTTON_NEUTRAL);
        if (flavour.equals("lockerpro2")) {
            assertEquals("Already bought", ShadowToast.getTextOfLatestToast());
        } else {
            assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        }
    }

    @Test
    public void startUpProCheckUnlocksOnlyWhatTheStoreSaysIsPaid() {
        // The paid flag is set before the start, and only the welcome flag is stored, so the other
        // first-start steps still run.
        InAppBilling.setPaidForTests(true);
        prefs.edit().putBoolean(WelcomeActivity.class.getName(), true).commit();
        MainActivity activity = launch();

        // Under billing mode 1 the start-up check stores "pro", the history page shows and buy
        // leaves the drawer; under the other modes the licence check fails and buy stays.
        if (AppUtils.getBillingMode(app) == 1) {
            assertTrue(prefs.getBoolean("pro", false));
            assertTrue(page(activity) instanceof com.tallatix.history.AppListFragment);
            assertFalse(drawerTags(activity).contains("buy"));
        } else {
            // The licence server refuses whatever the store says
            assertFalse(AppUtils.isLicensed(app));
            assertTrue(drawerTags(activity).contains("buy"));
        }
    }

    @Test
    public void startUpDialogsScreenLockOnceRateOnNewVersionUninstallLite() {
        // A secure keyguard is the case in which the screen-lock warning dialog is expected.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        // The welcome and first-run flags are set but no version is stored under "changelog", so
        // the rate dialog is due on this start.
        prefs.edit().putBoolean(WelcomeActivity.class.getName(), true)
                .putBoolean(MainActivity.class.getName(), true).commit();
        // Installed next to it: the lite version
        PackageInfo lite = new PackageInfo();
        // The lite package name comes from a string resource; installing it makes the package
        // manager report it as present.
        lite.packageName = app.getString(StringIds.app_package_lite);
        shadowOf(app.getPackageManager()).installPackage(lite);
        // "pro" marks this install as paid for the uninstall-lite check.
        prefs.edit().putBoolean("pro", true).commit();

        launch();
        // Index 0 collects every dialog shown so far in this test.
        List<String> titles = dialogTexts(0);
        assertTrue(titles.toString(), titles.contains(app.getString(R.string.pref_lockscreen_system_security_title)));
        // Rate dialog: no version was stored under "changelog" yet
        assertTrue(titles.toString(), titles.contains("Do you like this app? Please rate it."));
        // Showing the rate dialog stores the current version, so the same version does not ask
        // again.
        assertEquals(AppUtils.getVersionName(app), prefs.getString("changelog", null));
        // Uninstall-lite: only a paid app (not ticklr's free build) asks
        assertEquals(titles.toString(), !flavour.equals("ticklr"),
                titles.contains(app.getString(R.string.dialog_uninstalllite_title)));

        // The dialogs shown so far are counted so that the second start's dialogs can be told
        // apart.
        int shown = ShadowDialog.getShownDialogs().size();
        // A second start with the same preferences: the screen-lock dialog shows only once and the
        // rate dialog only for a new version, so neither may appear again.
        launch();
        List<String> again = dialogTexts(shown);
        assertFalse(again.toString(), again.contains(app.getString(R.string.pref_lockscreen_system_security_title)));
        assertFalse(again.toString(), again.contains("Do you like this app? Please rate it."));
    }

    /** Titles and messages of the alert dialogs shown since the first {@code from}. */
    static List<String> dialogTexts(int from) {
        // from must not exceed the number of shown dialogs, or subList throws.
        List<String> texts = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (Dialog dialog : shown.subList(from, shown.size())) {
            // Only alert dialogs count, two strings each: title, then message, with "null" for a
            // missing one; callers only test membership, so the order does not matter.
            if (dialog instanceof AlertDialog) {
                texts.add(title(dialog));
                texts.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
            }
        }
        return texts;
    }
}
