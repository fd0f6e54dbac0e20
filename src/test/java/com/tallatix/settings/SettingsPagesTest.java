/*
 * Opens each settings page from MainActivity with the Ui helpers, works its controls and checks
 * the value where the app reads it. Controls are lists, switches, seek bars, pickers, dialogs and
 * the apps grid. The checks go through PreferenceUtils getters, the vibrator shadow, system
 * settings, broadcasts and started activities. setUp makes AsyncTasks run inline so background
 * loads finish before the next assertion. tearDown clears the paid flag that paid() sets, so one
 * test's purchase never leaks into another. The fixed 360 by 640 dp screen keeps rows and grid
 * positions the same on every run.
 */
package com.tallatix.settings;

import static com.tallatix.settings.Ui.*;
import static org.junit.Assert.*;
import static org.junit.Assume.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import com.codetroopers.betterpickers.radialtimepicker.RadialPickerLayout;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.tallatix.AppUtils;
import com.tallatix.MainActivity;
import com.tallatix.NotificationDispatcher;
import com.tallatix.NotificationInfo;
import com.tallatix.R;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.applist.AllAppsTab;
import com.tallatix.applist.AppListFragment;
import com.tallatix.applist.SystemAppsTab;
import com.tallatix.billing.InAppBilling;
import com.tallatix.history.NotificationHistory;
import com.tallatix.model.NotificationFilter;
import com.tallatix.model.StringPair;
import com.tallatix.preference.FilterDialog;
import com.tallatix.preference.IconPackPreference;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.preference.SettingsFragment;
import com.tallatix.sound.VibrationUtils;
import com.tallatix.specific.AppSettingsFragment;
import com.tallatix.specific.SpecificPreferenceActivity;
import com.tallatix.system.ScreenTimeoutHelper;
import com.tallatix.util.DowntimeChecker;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Each settings page opened from the drawer, each kind of control changed, read back where the app reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettingsPagesTest {
    /**
     * Used both as an installed app's package and as the package of notifications built to check
     * per-app readers.
     */
    static final String MAIL = "com.example.mail";

    @Before
    public void setUp() {
        // Each task runs at once on the calling thread. Without this, results of background work
        // would arrive after the assertions that read them.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override public void execute(Runnable task) { task.run(); }
        });
    }

    @After
    public void tearDown() {
        InAppBilling.setPaidForTests(false);
    }

    @Test
    public void notificationsPage() {
        assumeTrue(AppUtils.supportsNotifications(app()));
        SettingsFragment page = (SettingsFragment) open(main(), "notifications");

        tap(page, "pref_notification_mode");
        choose(0);
        // Index 0 of the mode list is stored as the int 0, which is how the notifier reads the
        // mode.
        assertEquals(0, PreferenceUtils.getIntPref(app(), "pref_notification_mode"));
        tap(page, "pref_banner_display");
        choose(2);
        assertEquals(2, PreferenceUtils.getIntPref(app(), "pref_banner_display"));
        tap(page, "pref_theme");
        choose(1);
        // The theme list maps its row to a string value, so row 1 is stored as "dark", not as an
        // index.
        assertEquals("dark", PreferenceUtils.getStringPref(app(), "pref_theme"));
        ((SeekBar) row(page, "pref_banner_maxheight").findViewById(ViewIds.seekBarPrefSeekBar)).setProgress(52);
        // The stored height is offset from the bar's position: progress 52 reads back as 70.
        assertEquals(70, PreferenceUtils.getIntPref(app(), "pref_banner_maxheight"));
        tap(page, "pref_banner_timeout3");
        choose(2);
        // Option 2 of the global timeout list gives 10 through getBannerTimeout for MAIL, which
        // has no per-app value of its own.
        assertEquals(10, PreferenceUtils.getBannerTimeout(app(), MAIL));

        // Grouping off: the disclaimer, and "clear on unlock" comes in.
        tap(page, "pref_notification_group");
        assertFalse(PreferenceUtils.getBooleanPref(app(), "pref_notification_group"));
        assertEquals(app().getString(StringIds.pref_notification_group_disclaimer), message(dialog()));
        // This preference only exists after grouping is off, which is why the tap comes second.
        tap(page, "pref_lockscreen_clearonunlock");
        assertTrue(PreferenceUtils.getBooleanPref(app(), "pref_lockscreen_clearonunlock"));

        // No icon pack installed: only the dialog that offers to find one.
        tap(page, "pref_notification_icon_pack");
        // A null dialog shows the preference's own picker never opened; only the offer to find a
        // pack did.
        assertNull(((IconPackPreference) page.findPreference("pref_notification_icon_pack")).getDialog());
        assertEquals(app().getString(StringIds.iconpack_dialog_none_message), message(dialog()));

        page.getView().findViewById(ViewIds.button_floating_action).performClick();
        // The floating button sends the test-notification broadcast that the notifier itself
        // handles.
        assertNotNull(lastBroadcast("action_handle_test_notification"));

        // Banners off: no timeout entry any more.
        tap(page, "pref_banner_enable");
        assertFalse(PreferenceUtils.getBooleanPref(app(), "pref_banner_enable"));
        // The timeout entry is removed from the page, not just disabled.
        assertNull(page.findPreference("pref_banner_timeout3"));
    }

    @Test
    public void soundPage() {
        assumeFalse(AppUtils.isTicklr(app()));
        MainActivity main = main();
        SettingsFragment page = (SettingsFragment) open(main, "sound");

        tap(page, "pref_sound_notification");
        assertTrue(PreferenceUtils.isSoundNotification(app(), MAIL));
        // Turning sound on both shows a disclaimer and makes the global value apply to MAIL.
        assertEquals(app().getString(StringIds.pref_sound_notification_disclaimer), message(dialog()));

        tap(page, "pref_sound_ringtone_uri");
        // The ringtone entry starts the system picker for a result. receiveResult hands back a
        // chosen URI, which is stored as its string form.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone.toString(), PreferenceUtils.getStringPref(app(), "pref_sound_ringtone_uri"));

        // Vibration with a pattern of one's own, typed in the editor.
        tap(page, "pref_sound_vibrate_notification");
        tap(page, "pref_sound_vibrate_patern");
        AlertDialog patterns = dialog();
        // Row 4 of the pattern list opens a second dialog for a typed pattern. The editor is
        // confirmed before the list that opened it, inner dialog first.
        choose(4);
        AlertDialog editor = dialog();
        ((EditText) editor.findViewById(ViewIds.dialog_vibrate_custom_input)).setText("0,300,100,300");
        ok(editor);
        ok(patterns);
        assertEquals("custom", PreferenceUtils.getStringPref(app(), "pref_sound_vibrate_patern"));
        // The dispatcher reads the stored "custom" choice and vibrates with the typed numbers.
        new NotificationDispatcher().vibrate(app(), new NotificationInfo(MAIL, new Notification()));
        assertArrayEquals(new long[] {0, 300, 100, 300},
                shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getPattern());

        tap(page, "pref_sound_vibrate_haptic");
        // Haptic feedback starts on, so one tap stores false.
        assertFalse(PreferenceUtils.getBooleanPref(app(), "pref_sound_vibrate_haptic"));
        page.getView().findViewById(ViewIds.button_floating_action).performClick();
        assertNotNull(lastBroadcast("action_test_sound_vibration"));
    }

    @Test
    public void advancedPage() {
        MainActivity main = paid();
        assumeFalse(AppUtils.isTicklr(app()) || AppUtils.isFreeVersion(app()));
        SettingsFragment page = (SettingsFragment) open(main, "advanced");

        tap(page, "pref_advanced_lockscreen_timeout2");
        choose(4);
        // Row 4 stores a timeout that applyScreenTimeout writes into the system setting as 60000
        // ms.
        ScreenTimeoutHelper.applyScreenTimeout(app(), "lockscreen");
        assertEquals(60000, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        tap(page, "pref_display_halo");
        assertTrue(PreferenceUtils.getBooleanPref(app(), "pref_display_halo"));

        // Quiet hours from an hour ago to in an hour, every day.
        Calendar now = Calendar.getInstance();
        // Adding 23 modulo 24 steps one hour back and wraps: at 0:15 the start is 23:15. Adding 1
        // modulo 24 gives 0 at 23:xx.
        pickTime(main, page, "pref_downtime_start", "start", (now.get(Calendar.HOUR_OF_DAY) + 23) % 24, now.get(Calendar.MINUTE));
        pickTime(main, page, "pref_downtime_end", "end", (now.get(Calendar.HOUR_OF_DAY) + 1) % 24, now.get(Calendar.MINUTE));
        // The end entry shows a summary once a time is stored.
        assertFalse(page.findPreference("pref_downtime_end").getSummary().toString().isEmpty());
        tap(page, "pref_downtime_days");
        AlertDialog days = dialog();
        choose(0);
        choose(6);
        // Once the first and last rows are toggled and the dialog is confirmed, all seven days are
        // stored.
        ok(days);
        assertEquals(7, AppUtils.getPreferences(app()).getStringSet("pref_downtime_days", null).size());
        // The window covers now on every day, so the checker must report quiet hours as active.
        assertTrue(DowntimeChecker.isDowntimeActive(app()));

        // History off clears it.
        NotificationHistory history = NotificationHistory.getInstance(app());
        history.open();
        history.add(new NotificationInfo(MAIL, new Notification()));
        history.close();
        // Disabling history also deletes what was stored: one entry before, none after.
        tap(page, "pref_history_disable");
        assertTrue(PreferenceUtils.getBooleanPref(app(), "pref_history_disable"));
        history.open();
        assertEquals(0, history.count());
        history.close();
    }

    static void pickTime(MainActivity main, SettingsFragment page, String key, String tag, int hour, int minute) {
        // The picker is a dialog fragment found by its tag ("start" or "end"). The time is set on
        // its RadialPickerLayout and saved by the done button. The value is stored unpadded, so
        // 9:05 reads back as "9:5".
        tap(page, key);
        RadialTimePickerDialogFragment picker =
                (RadialTimePickerDialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        find(picker.getView(), RadialPickerLayout.class).setTime(hour, minute);
        picker.getView().findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
        idle();
        assertEquals(hour + ":" + minute, PreferenceUtils.getStringOrDefault(app(), key, ""));
    }

    @Test
    public void appsPage() throws Exception {
        install(MAIL, "Mail", true);
        install("com.example.maps", "Maps", true);
        // The third argument is false for Sync, which stays out of the main grid (two apps). It
        // shows up later in the tab for apps without a launcher entry.
        install("com.example.sync", "Sync", false);
        MainActivity main = main();
        open(main, "apps");
        GridView grid = (GridView) main.findViewById(ViewIds.grid);
        assertEquals(2, grid.getAdapter().getCount());

        // Without notification access a tap asks for it.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Without listener access, the tap opens a dialog titled for notification access instead
        // of the app's settings.
        assertEquals(app().getString(R.string.pref_category_notificationaccess), String.valueOf(shadowOf(dialog()).getTitle()));

        // The checkbox changes the app's enabled state, so a notification from MAIL is now
        // filtered out.
        grid.getChildAt(0).findViewById(ViewIds.app_list_item_checkbox).performClick();
        assertTrue(NotificationFilter.isFilteredOut(app(), new NotificationInfo(MAIL, new Notification())));

        // Pull to refresh finds a newly installed app.
        install("com.example.notes", "Notes", true);
        View ptr = main.findViewById(ViewIds.fragment_app_list_ptr);
        long t = SystemClock.uptimeMillis();
        // A synthetic drag from y 20 down to y 800 in 40 px steps, all with one down time, is
        // enough for the layout to take the pull.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 60; y <= 800; y += 40) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        // The pull is taken; the end of the spinner's animation, which needs drawn frames, hands
        // it to the page's listener.
        assertTrue(((SwipeRefreshLayout) ptr).isRefreshing());
        // The refresh listener sits in the support library's private mListener field. Renaming
        // that field there breaks this test.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(ptr)).onRefresh();
        idle();
        assertFalse(((SwipeRefreshLayout) ptr).isRefreshing());
        // The refresh has loaded the app list again, Notes included: three apps.
        assertEquals(3, grid.getAdapter().getCount());

        Toolbar toolbar = (Toolbar) main.findViewById(ViewIds.toolbar_actionbar);
        SearchView search = (SearchView)
                MenuItemCompat.getActionView(toolbar.getMenu().findItem(ViewIds.menu_search));
        search.setQuery("map", false);
        // Only Maps matches "map". The query is then cleared so later taps see every app at its
        // old position.
        assertEquals(1, grid.getAdapter().getCount());
        search.setQuery("", false);

        toolbar.getMenu().performIdentifierAction(ViewIds.menu_uncheckall, 0);
        idle();
        // Uncheck-all stores the app switch as false for each listed app.
        assertFalse(PreferenceUtils.getScopedBoolean(app(), "com.example.maps", "pref_spec_enabled"));

        // Long press, "App info".
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        ListView popup = find(shadowOf(app()).getLatestPopupWindow().getContentView(), ListView.class);
        // Row 2 of the long-press popup is "App info". It opens the system details page for the
        // app's package URI.
        popup.performItemClick(null, 2, 2);
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:" + MAIL, info.getDataString());

        // With notification access, a tap opens the app's own settings.
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                app().getPackageName() + "/com.tallatix.service.NotificationListenerKitKat");
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecificPreferenceActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(MAIL, settings.getStringExtra("packageName"));

        // The other tabs: apps without a launcher entry, then all of them.
        tab(main, 1);
        assertEquals(1, tabApps(main, SystemAppsTab.class));
        tab(main, 2);
        // Of the four installed apps, only Sync lacks a launcher entry; the all-apps tab lists all
        // four.
        assertEquals(4, tabApps(main, AllAppsTab.class));

        // Turned: the tabs are restored before MainActivity shows its start page again.
        controller.recreate();
        idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentById(ViewIds.fragment_container));
    }

    @Test
    public void lockscreenCameraPicker() {
        install(MAIL, "Mail", true);
        MainActivity main = paid();
        assumeTrue(AppUtils.isLockscreenApp(app()) && !AppUtils.isFreeVersion(app()));
        SettingsFragment page = (SettingsFragment) open(main, "lockscreen");
        tap(page, "pref_lockscreen_camera");
        AlertDialog picker = dialog();
        // Row 0 is the built-in camera entry; the apps follow it, so row 1 is Mail.
        ListAdapter apps = picker.getListView().getAdapter();
        assertEquals(app().getString(StringIds.lockscreen_camera), ((StringPair) apps.getItem(0)).getKey());
        // Clicking the row's selectable view closes the picker whether or not the build keeps the
        // choice.
        apps.getView(1, null, picker.getListView()).findViewById(ViewIds.selectable).performClick();
        idle();
        assertFalse(picker.isShowing());
        // Only SlideLock keeps the choice (AppItemClickListener); the lockscreen's camera opens it.
        if (AppUtils.isSlideLock(app())) {
            assertEquals(MAIL, PreferenceUtils.getStringOrDefault(app(), "pref_lockscreen_camera", "camera"));
        }
    }

    /** Taps the title of tab `index` in the tab strip. */
    static void tab(MainActivity main, int index) {
        // The tab titles are the children of the first child of the tabs view, in tab order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(ViewIds.tabs)).getChildAt(0);
        strip.getChildAt(index).performClick();
        idle();
    }

    static int tabApps(MainActivity main, Class<?> tab) {
        Fragment apps = main.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        // Each tab is a child fragment of the apps page. Its adapter count is the number of apps
        // listed, or -1 when no tab of that class is attached.
        for (Fragment f : apps.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return ((AppListFragment) f).getAdapter().getCount();
        }
        return -1;
    }

    @Test
    public void perAppPage() {
        // paid() runs first, and any later tap is expected to reach the paid-only controls.
        paid();
        assumeFalse(AppUtils.isFreeVersion(app()));
        install(MAIL, "Mail", true);
        Intent open = new Intent(app(), SpecificPreferenceActivity.class).putExtra("packageName", MAIL);
        SpecificPreferenceActivity activity = Robolectric.buildActivity(SpecificPreferenceActivity.class, open).setup().get();
        idle();
        assertEquals("Mail", String.valueOf(activity.getTitle()));
        AppSettingsFragment page = (AppSettingsFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        NotificationInfo mail = new NotificationInfo(MAIL, new Notification());

        tap(page, "pref_spec_sound_notification");
        choose(1);
        // Per-app row 1 turns sound on for MAIL alone.
        assertTrue(PreferenceUtils.isSoundNotification(app(), MAIL));
        tap(page, "pref_spec_sound_ringtone_uri");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri tone = Uri.parse("content://media/internal/audio/media/9");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone.toString(), PreferenceUtils.getScopedString(app(), MAIL, "pref_spec_sound_ringtone_uri"));

        tap(page, "pref_spec_sound_vibrate_notification");
        choose(1);
        assertTrue(PreferenceUtils.isVibrateNotification(app(), MAIL));
        tap(page, "pref_spec_sound_vibrate_pattern");
        AlertDialog patterns = dialog();
        choose(2);
        ok(patterns);
        // Row 2 of the per-app pattern list stores the pattern read back as "0,600".
        assertEquals("0,600", VibrationUtils.getPatternForApp(app(), mail));

        tap(page, "pref_spec_display_privacy");
        choose(3);
        assertEquals("hidetitle", PreferenceUtils.getDisplayPrivacy(app(), MAIL));
        tap(page, "pref_spec_display_wake_screen");
        choose(2);
        // Row 2 of the wake-screen list turns waking off for MAIL.
        assertFalse(PreferenceUtils.isWakeScreen(app(), MAIL));

        tap(page, "pref_spec_ticker_background_auto");
        choose(2);
        tap(page, "pref_spec_ticker_background_custom");
        tap(page, "pref_spec_ticker_background");
        choose(4);
        // The automatic background is turned off and the custom one on. Row 4 of the colour list
        // then sets the colour that the notifier reads for MAIL.
        assertEquals(0xFFF44336, PreferenceUtils.getTickerBackgroundColor(app(), mail));
        tap(page, "pref_spec_ticker_headsup_disable");
        choose(1);
        assertTrue(PreferenceUtils.isTickerHeadsUpDisabled(app(), MAIL));

        tap(page, "pref_spec_filter");
        assertTrue(dialog() instanceof FilterDialog);

        page.getView().findViewById(ViewIds.button_floating_action).performClick();
        // The per-app floating button sends the same test broadcast, with the package name added
        // as an extra.
        assertEquals(MAIL, lastBroadcast("action_handle_test_notification").getStringExtra("packageName"));

        // The switch in the toolbar turns the app off, and its settings with it.
        Toolbar toolbar = (Toolbar) activity.findViewById(ViewIds.toolbar_actionbar);
        ((SwitchCompat) toolbar.getMenu().findItem(ViewIds.menu_switcher).getActionView()).performClick();
        assertFalse(PreferenceUtils.getScopedBoolean(app(), MAIL, "pref_spec_enabled"));
        // With the app off, its dependent settings are disabled on the page.
        assertFalse(page.findPreference("pref_spec_display_privacy").isEnabled());
        // Opened again, its settings are still off.
        activity = Robolectric.buildActivity(SpecificPreferenceActivity.class, open).setup().get();
        idle();
        page = (AppSettingsFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        assertFalse(page.findPreference("pref_spec_display_privacy").isEnabled());
    }
}
