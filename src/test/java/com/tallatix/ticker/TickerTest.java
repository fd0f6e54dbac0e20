/*
 * Tests the notification ticker under Robolectric, and only when the build is Ticklr. Before each
 * test a background service is created and the device is marked unlocked. Notifications built by
 * chat are then handed to that service's handler. The ticker is found among the views the shadow
 * window manager holds. Time moves only when idle advances the main looper, so each assertion
 * about page turns or the overlay going away rests on the milliseconds passed to idle. Settings
 * are changed either directly through PreferenceUtils or by tapping rows on the settings page, and
 * read back through a new TickerView or PreferenceUtils.
 */
package com.tallatix.ticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;

import com.tallatix.AppUtils;
import com.tallatix.BackgroundService;
import com.tallatix.ColorRes;
import com.tallatix.MainActivity;
import com.tallatix.NotificationInfo;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.ScreenStateReceiver;
import com.tallatix.tutorial.WelcomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Ticklr: notifications run through the ticker overlay; its settings page; the welcome notification. */
@RunWith(RobolectricTestRunner.class)
public class TickerTest {
    /**
     * Every broadcast, preference and window lookup in these tests goes through this application.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in setup; the tests dispatch notifications through its handler.
     */
    BackgroundService service;

    @Before
    public void unlockedTicklr() {
        // On any other build the assumption fails, so JUnit reports every test here as skipped
        // rather than failed.
        assumeTrue(AppUtils.isTicklr(app));
        service = Robolectric.buildService(BackgroundService.class).create().get();
        // ACTION_USER_PRESENT marks the device as unlocked; idle(0) then delivers the broadcast
        // and whatever it posted, without moving the clock.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(0);
    }

    @Test
    public void dispatchShowsTitleThenTextPages() {
        service.getHandler().dispatch(app, chat("Alice", "Are we still on for lunch tomorrow?", 0));
        // shownTicker fails unless exactly one ticker overlay is on screen.
        TickerView ticker = shownTicker();
        assertEquals("Alice", ticker.titleView.getText().toString());
        assertEquals(0, ticker.pager.getCurrentItem());

        // At the default speed, 2500 ms is enough to turn from the title page (item 0) to the
        // first text page (item 1).
        idle(2500);
        assertEquals(1, ticker.pager.getCurrentItem());
        assertTrue(ticker.messageViews[0].getText().toString().startsWith("Are we still"));

        // Another 10 s lets the whole message run, after which the overlay is removed.
        idle(10000);
        assertTrue(overlays().isEmpty());
    }

    /** A second notification waits for the first (one with no title is passed over); screen off ends the ticker unless it may show when locked. */
    @Test
    public void queuedInOrderAndGoneOnScreenOff() {
        service.getHandler().dispatch(app, chat("Alice", "First", 0));
        service.getHandler().dispatch(app, chat("", "No title", 0));
        service.getHandler().dispatch(app, chat("Bob", "Second", 0));
        assertEquals("Alice", shownTicker().titleView.getText().toString());
        // 8 s is enough for Alice's short message to finish and for the queued Bob to take its
        // place.
        idle(8000);
        assertEquals("Bob", shownTicker().titleView.getText().toString());

        // With default settings, screen off removes the overlay, and a dispatch while the screen
        // is off adds none.
        new ScreenStateReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(overlays().isEmpty());
        service.getHandler().dispatch(app, chat("Carol", "While locked", 0));
        assertTrue(overlays().isEmpty());

        // With show-when-locked on, a ticker raised before the screen-off broadcast is still there
        // afterwards.
        PreferenceUtils.setBoolean(app, "pref_ticker_showwhenlocked", true);
        service.getHandler().dispatch(app, chat("Dave", "Shown when locked", 0));
        new ScreenStateReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals("Dave", shownTicker().titleView.getText().toString());
    }

    /** Auto colour takes the notification's colour, else the app icon's; without it, the colour of the settings. */
    @Test
    public void colourFromNotificationIconOrSettings() {
        service.getHandler().dispatch(app, chat("Alice", "Red", Color.RED));
        assertEquals(Color.RED, background(shownTicker()));
        // Each ticker is run out before the next dispatch, so shownTicker sees only one overlay.
        idle(10000);

        // A 48x48 bitmap filled with green becomes the icon of com.example.chat. The next
        // notification has colour 0, so auto colour has to take the icon's colour.
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.GREEN);
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.chat", new BitmapDrawable(app.getResources(), icon));
        service.getHandler().dispatch(app, chat("Alice", "Green", 0));
        assertEquals(Color.GREEN, background(shownTicker()));
        idle(10000);

        // With auto colour off, the stored blue wins even though the notification asks for red.
        PreferenceUtils.setBoolean(app, "pref_ticker_background_color_auto", false);
        PreferenceUtils.setInt(app, "pref_ticker_background", Color.BLUE);
        service.getHandler().dispatch(app, chat("Alice", "Blue", Color.RED));
        assertEquals(Color.BLUE, background(shownTicker()));
    }

    /** The settings page stores what the ticker reads, and its button sends a test notification to the ticker. */
    @Test
    public void settingsPageValuesReadBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle(0) lets the fragment transaction commit, so the page can then be found by its
        // container id.
        main.showPage("ticker", false);
        idle(0);
        TickerPreferenceFragment page = (TickerPreferenceFragment) main.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);

        tap(page, "pref_ticker_speed");
        // choose must follow the tap that opened the list, because it acts on the latest dialog.
        choose(0); // Fast, 1000 ms
        tap(page, "pref_ticker_maxlines");
        choose(0); // 1 page
        tap(page, "pref_ticker_background_color_auto");
        tap(page, "pref_ticker_headsup_disable");
        tap(page, "pref_ticker_showwhenlocked");
        tap(page, "pref_display_wake");

        // A new TickerView reads the stored speed and page count, so it shows what the taps above
        // saved.
        TickerView view = new TickerView(app);
        assertEquals(1000, view.speed);
        assertEquals(1, view.maxLines);
        // Auto colour was tapped off, so the notification's red is ignored and the stored
        // background colour is returned.
        assertEquals(Color.parseColor("#212121"), PreferenceUtils.getTickerBackgroundColor(app, chat("A", "B", Color.RED)));
        assertTrue(PreferenceUtils.isTickerHeadsUpDisabled(app, "com.example.chat"));
        assertTrue(PreferenceUtils.getBooleanPref(app, "pref_ticker_showwhenlocked"));
        // A single tap on pref_display_wake flips it, and after that tap the wake setting reads
        // false.
        assertFalse(PreferenceUtils.isWakeScreen(app, "com.example.chat"));
        assertEquals("Fast", page.findPreference("pref_ticker_speed").getSummary().toString());
        // Ticklr is the free version: auto colour off leaves the paid colour picker disabled.
        assertFalse(page.findPreference("pref_ticker_background").isEnabled());
        // Showing the page again rebuilds the fragment. This checks that the picker's disabled
        // state comes from stored values and not from the old view.
        main.showPage("ticker", false);
        idle(0);
        page = (TickerPreferenceFragment) main.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        assertFalse(page.findPreference("pref_ticker_background").isEnabled());

        page.getView().findViewById(ViewIds.button_floating_action).performClick();
        // idle(0) delivers the test notification posted by the click before the overlay is looked
        // up.
        idle(0);
        TickerView ticker = shownTicker();
        idle(1500); // one page of text, a page a second
        assertEquals(1, ticker.pager.getCurrentItem());
    }

    @Test
    public void welcomeNotificationInTheAppColour() {
        // Setting up the welcome activity alone raises a ticker. It is coloured with the app's
        // primary colour, not an auto or stored colour.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        idle(0);
        assertEquals(app.getResources().getColor(ColorRes.app_color_primary), background(shownTicker()));
    }

    /**
     * Every notification comes from com.example.chat. A color of 0 sets no notification colour,
     * which lets auto colour fall back to the app icon. info.color is copied by hand from the
     * built notification.
     */
    NotificationInfo chat(String title, String text, int color) {
        Notification n = new Notification.Builder(app).setContentTitle(title).setContentText(text)
                .setColor(color).setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        NotificationInfo info = new NotificationInfo("com.example.chat", n);
        info.color = n.color;
        return info;
    }

    /**
     * Finds the preference's row by identity in the list adapter and clicks it as a user would. If
     * the preference is not listed, the test fails with the key as its message.
     */
    void tap(TickerPreferenceFragment page, String key) {
        ListView list = (ListView) page.getView().findViewById(android.R.id.list);
        Preference preference = page.findPreference(key);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail(key);
    }

    /** Picks a list entry; the list closes its dialog through a post that Robolectric does not run, so it is closed here. */
    static void choose(int index) {
        // The latest dialog is the one opened by the preceding tap.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        dialog.dismiss();
        idle(0);
    }

    /**
     * Works only for a ColorDrawable background; any other background throws ClassCastException.
     */
    static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Keeps only the TickerViews among every view added to the window manager, so other windows
     * are not counted.
     */
    List<View> overlays() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> tickers = new ArrayList<View>();
        for (View v : wm.getViews()) {
            if (v instanceof TickerView) tickers.add(v);
        }
        return tickers;
    }

    TickerView shownTicker() {
        List<View> views = overlays();
        assertEquals(1, views.size());
        return (TickerView) views.get(0);
    }

    /**
     * Moves the main looper's clock forward by ms and runs everything due by then. idle(0) runs
     * only what is already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
