/*
 * Robolectric tests that drive the history page of MainActivity the way a user would. Each test
 * first resets the app's singletons and the first-run flags in setUp. It then writes notifications
 * straight into NotificationHistory with store(), opens the page with openHistory(), and taps,
 * swipes or long-presses BannerViews that banner() and find() locate by title. After every action
 * the main looper is advanced with idle(), so posted work and background tasks have finished
 * before the assertions read the list, the stored history or the next started activity. The static
 * helpers are shared with ReminderTest, which relies on the same reset, page lookup and swipe.
 */
package com.tallatix.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tallatix.AppUtils;
import com.tallatix.MainActivity;
import com.tallatix.NotificationInfo;
import com.tallatix.ViewIds;
import com.tallatix.reminder.ReminderDatabase;
import com.tallatix.tutorial.WelcomeActivity;
import com.tallatix.view.BannerView;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The history page: the stored notifications, tap, swipe, clear all, empty view, long press. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * The application context, fetched again in setUp for each test; the preferences and the
     * database singletons are reached through it.
     */
    Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The reset must come before any activity is built, so that no database singleton left
        // from an earlier test is reused.
        resetSingletons();
        pastWelcome(context);
    }

    /** The app has been started before: no welcome screen, no drawer opening by itself. */
    static void pastWelcome(Context context) {
        // commit() writes synchronously, so the MainActivity built right after already reads these
        // flags and starts on the page the test asks for.
        AppUtils.getPreferences(context).edit().putBoolean(WelcomeActivity.class.getName(), true)
                .putBoolean(MainActivity.class.getName(), true)
                .putBoolean("navigation_drawer_learned", true).commit();
    }

    @Test
    public void historyListsStoredNotificationsTapOpensAppSettingsSwipeRemoves() throws Exception {
        // Ids 1 and 2 give times one and two minutes in the past (see notification()), so these
        // are two distinct entries.
        store(notification("com.example.mail", 1, "Anna", "Lunch at noon?"),
                notification("com.example.chat", 2, "Bob", "The build is green"));
        MainActivity activity = openHistory();
        // The history page must be the fragment in the main container at this point, or the cast
        // in page() fails.
        AppListFragment page = page(activity);

        assertEquals("Anna", banner(page, "Anna").getTitle().toString());
        assertNotNull(banner(page, "Bob"));

        // A tap opens the settings of the app that sent it
        banner(page, "Anna").findViewById(ViewIds.banner_content).performClick();
        // getNextStartedActivity removes and returns the next recorded start, so this is the one
        // the tap caused.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tallatix.specific.SpecificPreferenceActivity", started.getComponent().getClassName());
        assertEquals("com.example.mail", started.getStringExtra("packageName"));

        // A swipe removes it from the list and from the stored history
        swipe(banner(page, "Bob"));
        // The swipe must remove the entry both from the adapter's data and from the database; each
        // is checked here.
        assertEquals(1, page.historyFragment.list.getNotificationData().size());
        assertEquals("Anna", page.historyFragment.list.getNotificationData().get(0).notification.titleText.toString());
        NotificationHistory history = NotificationHistory.getInstance(context);
        // Reads go between open() and close(), as in every helper that touches
        // NotificationHistory.
        history.open();
        assertEquals(1, history.getAll().size());
        assertEquals("Anna", history.getAll().get(0).titleText.toString());
        history.close();
    }

    @Test
    public void clearAllAsksFirstThenShowsTheEmptyViewThatLeadsToApps() throws Exception {
        store(notification("com.example.mail", 1, "Anna", "Lunch at noon?"));
        MainActivity activity = openHistory();
        AppListFragment page = page(activity);

        // The clear item first shows a confirmation; pressing its negative button must leave the
        // list and the database untouched.
        shadowOf(activity).clickMenuItem(ViewIds.menu_clear);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNotNull(banner(page, "Anna"));

        shadowOf(activity).clickMenuItem(ViewIds.menu_clear);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After confirming, the list reports itself empty and is GONE, while the empty view in the
        // fragment's root view becomes VISIBLE.
        assertTrue(page.historyFragment.list.hasNoNotifications());
        assertEquals(View.GONE, page.historyFragment.list.getVisibility());
        View empty = page.historyFragment.rootView.findViewById(ViewIds.emptyView);
        assertEquals(View.VISIBLE, empty.getVisibility());
        NotificationHistory history = NotificationHistory.getInstance(context);
        history.open();
        // The clear also empties the stored history, not only the list on screen.
        assertEquals(0, history.count());
        history.close();

        ((BannerView) empty.findViewById(ViewIds.empty_banner)).findViewById(ViewIds.banner_content).performClick();
        // The empty view's banner swaps the apps page into the same container; the check compares
        // only the simple class name.
        idle();
        assertEquals("AppsFragment", activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.fragment_container).getClass().getSimpleName());
    }

    @Test
    public void longPressMenuOpensTheAppInfoOfThatNotification() throws Exception {
        store(notification("com.example.mail", 1, "Anna", "Lunch at noon?"));
        MainActivity activity = openHistory();
        AppListFragment page = page(activity);

        banner(page, "Anna").findViewById(ViewIds.banner_content).performLongClick();
        idle();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Index 2 of the long-press menu is the app-info entry; the intent it starts carries a
        // package: URI naming the sender.
        shadowOf(menu).clickOnItem(2);
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("package:com.example.mail", String.valueOf(started.getData()));
    }

    /** With the history turned off, the page holds only the reminders, without tabs. */
    @Test
    public void historyDisabledShowsOnlyTheReminders() throws Exception {
        // The flag is false while the activity is built and set true only before showPage, so the
        // page that showPage builds is the one that reads the disabled state.
        AppUtils.getPreferences(context).edit().putBoolean("pref_history_disable", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AppUtils.getPreferences(context).edit().putBoolean("pref_history_disable", true).commit();
        activity.showPage("history", false);
        idle();
        AppListFragment page = page(activity);
        ViewPager pager = (ViewPager) page.getView().findViewById(ViewIds.app_list_pager);
        // With the history disabled, the pager has one page, the tab strip is GONE, and that
        // single page is the reminder fragment itself.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, page.getView().findViewById(ViewIds.tabs).getVisibility());
        assertSame(page.reminderFragment, ((AppListPagerAdapter) pager.getAdapter()).getItem(0));
    }

    static MainActivity openHistory() throws Exception {
        // setup() runs the activity through create, start and resume; visible() attaches its
        // window, so views get real sizes, which swipe() needs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The drawer's history entry (the start page of the flavours other than the ticker's)
        activity.showPage("history", false);
        // Lets the fragment transaction of showPage commit before page() reads the container.
        idle();
        return activity;
    }

    static AppListFragment page(MainActivity activity) {
        return (AppListFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
    }

    /** The banner with that title in the history list, or null. */
    static BannerView banner(AppListFragment page, String title) {
        // Searches only inside the history list, so a banner of the same title elsewhere on the
        // page is never returned.
        return find(page.historyFragment.list, title);
    }

    static BannerView find(View view, String title) {
        // Depth-first search that returns the first match. String.valueOf turns a null title into
        // "null", so equals never throws.
        if (view instanceof BannerView && title.equals(String.valueOf(((BannerView) view).getTitle()))) {
            return (BannerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BannerView found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Slides the banner off to the left with a finger; each frame then moves the pager on. */
    static void swipe(BannerView banner) {
        ViewPager pager = (ViewPager) banner.findViewById(ViewIds.banner_pager);
        int w = pager.getWidth(), y = pager.getHeight() / 2;
        long t = android.os.SystemClock.uptimeMillis();
        // With a width of 1000 px, the finger goes down at x 900, moves in eight steps of 100 to x
        // 100 by t+80, and lifts there at t+90.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        // Thirty steps of 20 ms (600 ms in all), each followed by computeScroll, because the
        // pager's settle scroll advances only when computeScroll is called and nothing draws
        // frames here.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
        idle();
    }

    static void idle() {
        // Two seconds of virtual time on the main looper run everything posted or delayed within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    static void store(NotificationInfo... notifications) {
        // Uses the application context, so this static helper also works from tests that keep no
        // context of their own.
        NotificationHistory history = NotificationHistory.getInstance(RuntimeEnvironment.getApplication());
        history.open();
        for (NotificationInfo n : notifications) history.add(n);
        history.close();
    }

    static NotificationInfo notification(String pkg, int id, String title, String text) {
        Notification n = new Notification();
        // when is id minutes before now: id 1 gives one minute ago, id 2 two minutes ago, so a
        // higher id is older.
        n.when = System.currentTimeMillis() - id * 60000L;
        NotificationInfo info = new NotificationInfo(pkg, n);
        info.id = id;
        info.titleText = title;
        info.messageText = text;
        return info;
    }

    /**
     * The app's singletons outlive a test; each test starts with a fresh database. Background
     * tasks run at once, so their results are there when the main looper next runs.
     */
    static void resetSingletons() throws Exception {
        // Runs each AsyncTask's background work synchronously on the calling thread; the results
        // are posted to the main looper and arrive on the next idle().
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                task.run();
            }
        });
        // Each of these classes must declare a static field named instance. Setting it to null
        // makes the next getInstance build a new object, and getDeclaredField throws
        // NoSuchFieldException if the field is absent, which fails setUp.
        for (Class<?> c : new Class<?>[] {NotificationHistory.class, ReminderDatabase.class,
                com.tallatix.BackgroundService.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
