/*
 * Drives the debug menu through Robolectric. The menu activity is recreated, then launched from
 * MainActivity, and each preference is tapped through its ListView row to check the started
 * intent, dialog, notification, toast or broadcast. Further tests cover consuming the purchase,
 * the music control bench's track updates and the banner list bench buttons. The tests change
 * static state such as InAppBilling's paid flag and MediaManager's metadata, and the music test
 * resets the metadata at its end.
 */
package com.tallatix.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tallatix.AppUtils;
import com.tallatix.MainActivity;
import com.tallatix.ViewIds;
import com.tallatix.billing.InAppBilling;
import com.tallatix.lockscreen.WallpaperShadow;
import com.tallatix.media.MediaManager;
import com.tallatix.media.TrackInfo;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.tutorial.BannerTutorialActivity;
import com.tallatix.tutorial.WelcomeActivity;
import com.tallatix.view.UpgradeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The debug menu: each entry opens its screen, dialog or test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class DebugMenuTest {
    /**
     * The Robolectric application shared by this class's tests; preferences, notifications and
     * broadcasts are read through it.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        // Turned: the menu comes back under its title.
        ActivityController<DebugActivity> turned = Robolectric.buildActivity(DebugActivity.class).setup();
        // recreate destroys and rebuilds the activity as on a configuration change, and the title
        // must survive that.
        turned.recreate();
        assertEquals("Debug menu", turned.get().getSupportActionBar().getTitle());

        // No frames: the lockscreen view's unlock text pulses for ever.
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // showPage("debug") must start DebugActivity, and the intent it started is reused to build
        // the menu under test.
        main.showPage("debug", false);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), opened.getComponent().getClassName());
        DebugActivity menu = Robolectric.buildActivity(DebugActivity.class, opened).setup().get();
        DebugMenuFragment fragment = (DebugMenuFragment) menu.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);

        // Each row gives a preference key, the expected activity class and the expected "page"
        // extra, or null when the intent should carry none. The last four rows share one bench
        // activity and differ only by that extra.
        Object[][] screens = {
                {"pref_debug_bannerrecyclerview", BannerRecyclerViewDebugActivity.class, null},
                {"pref_debug_overlaybannerlist", OverlayBannerListDebugActivity.class, null},
                {"pref_debug_swipeablebannerlist", SwipeAbleBannerListDebugActivity.class, null},
                {"pref_debug_lockscreenview", LockscreenViewDebugActivity.class, null},
                {"pref_debug_servicetutorial", WelcomeActivity.class, null},
                {"pref_debug_bannertutorial", BannerTutorialActivity.class, null},
                {"pref_debug_pin", PINViewDebugActivity.class, null},
                {"pref_debug_pattern", LockPatternDebugActivity.class, null},
                {"pref_debug_musiccontrol", BannerRecyclerViewDebugActivity.class, "musiccontrol"},
                {"pref_debug_shortcutpanel", BannerRecyclerViewDebugActivity.class, "shortcutpanel"},
                {"pref_debug_statusbar", BannerRecyclerViewDebugActivity.class, "statusbar"},
                {"pref_debug_ticker", BannerRecyclerViewDebugActivity.class, "ticker"},
        };
        for (Object[] screen : screens) {
            tap(fragment, (String) screen[0]);
            // getNextStartedActivity removes the intent it returns, so each tap is checked only
            // against the intent it started.
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(screen[0].toString(), ((Class<?>) screen[1]).getName(), intent.getComponent().getClassName());
            assertEquals(screen[2], intent.getStringExtra("page"));
            // The intent is checked in every app; only building the lockscreen view activity is
            // skipped outside the lockscreen apps.
            if (screen[1] == LockscreenViewDebugActivity.class && !AppUtils.isLockscreenApp(app)) {
                continue; // the lockscreen view is built for the lockscreen apps only
            }
            @SuppressWarnings("unchecked")
            Activity screenActivity = Robolectric.buildActivity((Class<Activity>) screen[1], intent).setup().get();
            View content = screenActivity.findViewById(android.R.id.content);
            // At least one child in the content frame shows that the screen put something on
            // screen.
            assertTrue(screen[0].toString(), ((ViewGroup) content).getChildCount() > 0);
        }

        tap(fragment, "pref_debug_upgrade");
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tap(fragment, "pref_debug_notifs");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow counts every notification posted so far, so one posted earlier in this test
        // would also count.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        tap(fragment, "pref_debug_overlaylockscreenview");
        // In billing mode 1, the first broadcast sent must be action_test_lockscreen. In any other
        // mode there must be no broadcast, or the first one must be something else.
        boolean licensed = AppUtils.getBillingMode(app) == 1;
        assertEquals(licensed, !shadowOf(app).getBroadcastIntents().isEmpty()
                && "action_test_lockscreen".equals(shadowOf(app).getBroadcastIntents().get(0).getAction()));
    }

    /** Consume purchase makes the store and the app count as unpaid again. */
    @Test
    public void consumeGivesBackThePurchase() {
        // The paid flag and the "pro" preference both mark the app as paid, so the consume entry
        // has a purchase to give back.
        InAppBilling.setPaidForTests(true);
        PreferenceUtils.setBoolean(app, "pro", true);
        DebugActivity menu = Robolectric.buildActivity(DebugActivity.class).setup().get();
        tap((DebugMenuFragment) menu.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container), "pref_debug_consume");
        assertFalse(InAppBilling.isPro(app));
        assertEquals("Purchase consumed", ShadowToast.getTextOfLatestToast());
        // A one-element array lets the anonymous listener store the result, since captured locals
        // must be effectively final. It starts as true, so the assertion fails if no result
        // arrives.
        final boolean[] owned = {true};
        InAppBilling.setup(app, new com.tallatix.billing.ProCheckListener() {
            public void onProResult(boolean paid) { owned[0] = paid; }
            public void onNotPro() { }
        });
        // Idling runs whatever setup posted to the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(owned[0]);
    }

    /** The music control bench follows the playing track, and no longer once it is closed. */
    @Test
    public void musicControlFollowsTheTrackUntilClosed() {
        ActivityController<BannerRecyclerViewDebugActivity> bench = Robolectric.buildActivity(BannerRecyclerViewDebugActivity.class,
                new Intent(app, BannerRecyclerViewDebugActivity.class).putExtra("page", "musiccontrol")).setup();
        TextView title = (TextView) bench.get().findViewById(ViewIds.lockscreen_music_control_title);
        MediaManager.updateMetadata(new TrackInfo("Nina", "Feeling Good", null));
        assertEquals("Feeling Good", title.getText().toString());
        // After pause, stop and destroy, a further update must leave the old title, which shows
        // the bench no longer follows the track.
        bench.pause().stop().destroy();
        MediaManager.updateMetadata(new TrackInfo("Nina", "Sinnerman", null));
        assertEquals("Feeling Good", title.getText().toString());
        // Cleared so the track does not carry over into other tests that read MediaManager.
        MediaManager.updateMetadata(null);
    }

    /** The banner list bench: add, add 50, remove, change. */
    @Test
    public void bannerBenchButtons() {
        BannerRecyclerViewDebugActivity bench = Robolectric.buildActivity(BannerRecyclerViewDebugActivity.class).setup().get();
        RecyclerView list = (RecyclerView) bench.findViewById(ViewIds.bannerRecyclerView);
        // Each click changes the adapter at once: add gives 1, remove brings it back to 0, fast
        // gives 50, and change keeps the count at 50 while rewriting entries.
        bench.findViewById(ViewIds.add).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        bench.findViewById(ViewIds.remove).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        bench.findViewById(ViewIds.fast).performClick();
        assertEquals(50, list.getAdapter().getItemCount());
        bench.findViewById(ViewIds.change).performClick();
        assertEquals(50, list.getAdapter().getItemCount());
        boolean changed = false;
        // After change, at least one entry's title must read "Title"; String.valueOf turns a null
        // titleText into "null" instead of throwing.
        for (com.tallatix.view.BannerEntry entry : ((com.tallatix.view.BannerRecyclerView) list).getNotificationData()) {
            changed |= "Title".equals(String.valueOf(entry.notification.titleText));
        }
        assertTrue(changed);
    }

    static void tap(DebugMenuFragment fragment, String key) {
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        Preference preference = fragment.findPreference(key);
        assertNotNull(key, preference);
        // The preference is matched by identity among the list adapter's items, so the row index
        // counts any header rows; that index is passed as both position and id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when the preference exists but no row of the list holds it.
        fail(key);
    }
}
