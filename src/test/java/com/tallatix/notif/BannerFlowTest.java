/*
 * Notifications go to the listener service through the harness's post, and the tests then check
 * the history store, the banner overlay window and what a tap, swipe, timeout, system removal,
 * icon tap, locked-screen tap or action button does. Every test that needs banners first assumes
 * showsBanners, so on builds where it is false it is skipped, not failed. Started activities come
 * back from the application shadow's queue, one per getNextStartedActivity call. Whether the
 * overlay is present is judged from the window manager's view list.
 */
package com.tallatix.notif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;

import com.tallatix.AppUtils;
import com.tallatix.NotificationInfo;
import com.tallatix.ViewIds;
import com.tallatix.billing.InAppBilling;
import com.tallatix.billing.ProCheckListener;
import com.tallatix.history.NotificationHistory;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.ScreenStateReceiver;
import com.tallatix.system.UnlockActivity;
import com.tallatix.view.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A notification posted to the listener service, as the system posts it, through the dispatcher
 * to the banner overlay, and the user's handling of the banner.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerFlowTest extends NotifierHarness {
    @Test
    public void postedNotificationShowsBannerAndGoesToHistory() {
        // setNumber(3) is what the count icon shows later.
        post(70, "Anna", "Lunch at noon?", new Notification.Builder(app).setNumber(3));

        NotificationHistory history = NotificationHistory.getInstance(app);
        history.open();
        NotificationInfo stored = null;
        for (NotificationInfo n : history.getAll()) {
            // post always passes a null tag, so the expected key ends in the literal text null
            // after the id.
            if (n.getKey().equals(PKG + ":70:null")) stored = n;
        }
        history.close();
        // If no entry matched, stored is still null and this fails with a NullPointerException
        // rather than an assertion message.
        assertEquals("Lunch at noon?", stored.messageText.toString());
        // History is checked on every build; where banners are off, only the absence of an overlay
        // window is asserted.
        if (!showsBanners(app)) {
            assertNull(overlay());
            return;
        }
        assertNotNull(overlay());
        assertEquals(1, overlay().getBannerRecyclerView().getChildCount());
        BannerView b = banner(0);
        assertEquals("Anna", text(b, ViewIds.banner_title));
        assertEquals("Lunch at noon?", text(b, ViewIds.banner_text_1));
        assertEquals("3", text(b, ViewIds.banner_count_icon));
        // text returns null for a hidden view, so this checks only that the time is visible.
        assertNotNull(text(b, ViewIds.banner_time));
    }

    @Test
    public void tapOpensTheNotificationAndRemovesTheBanner() {
        assumeTrue(showsBanners(app));
        post(7, "Anna", "Lunch at noon?", null);
        banner(0).findViewById(ViewIds.banner_content).performClick();
        // The click's follow-up work is posted to the main looper; without idling, nothing would
        // have started yet.
        idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // post puts the notification id into its content intent as the id extra, so 7 proves this
        // notification's own intent was sent.
        assertEquals(7, opened.getIntExtra("id", 0));
        assertNull(overlay());
        // Opening also cancels the source, emptying the listener shadow's active list.
        assertEquals(0, listener.getActiveNotifications().length);
    }

    @Test
    public void swipeDismissesTheBannerAndCancelsTheSource() {
        assumeTrue(showsBanners(app));
        post(7, "Anna", "Lunch at noon?", null);
        post(8, "Bob", "Call me", null);
        assertEquals(2, listener.getActiveNotifications().length);
        // A 280 px drag to the right along y = 30, near the top of the overlay, removes one of the
        // two banners.
        swipe(overlay(), 20, 30, 300, 30);
        assertEquals(1, overlay().getBannerRecyclerView().getChildCount());
        assertEquals(1, listener.getActiveNotifications().length);
        // A dismissal starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bannerTimesOut() {
        assumeTrue(showsBanners(app));
        post(7, "Anna", "Lunch at noon?", null);
        // At 4000 ms the banner is still before its timeout.
        idleFor(4000);  // the default timeout is 5 s
        assertNotNull(overlay());
        // Another 2000 ms brings the total to 6000 ms, past it, so the window is gone.
        idleFor(2000);
        assertNull(overlay());
    }

    @Test
    public void removedFromTheSystemLeavesTheBanners() {
        assumeTrue(showsBanners(app));
        post(6, "Carl", "Hi", null);
        banner(0).findViewById(ViewIds.banner_content).performClick();  // the window goes, then comes back
        idle();
        StatusBarNotification first = post(7, "Anna", "Lunch at noon?", null);
        StatusBarNotification second = post(8, "Bob", "Call me", null);
        // Removal arrives through the same callback the system uses, without any user action on
        // the banner.
        listener.onNotificationRemoved(first);
        idle();
        assertEquals(1, overlay().getBannerRecyclerView().getChildCount());
        assertEquals("Bob", text(banner(0), ViewIds.banner_title));
        listener.onNotificationRemoved(second);
        idle();
        assertTrue(windows().isEmpty());  // no empty overlay or shadow is left at the top
    }

    @Test
    public void iconOpensTheReminderDialog() {
        assumeTrue(showsBanners(app));
        post(7, "Anna", "Lunch at noon?", null);
        banner(0).findViewById(ViewIds.banner_icon_layout).performClick();
        idle();
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tallatix.reminder.TransparentReminderDialogActivity", dialog.getComponent().getClassName());
        // The dialog gets the banner's notification as a serialized string under the notification
        // extra; deserializing it checks the title survived.
        assertEquals("Anna", NotificationInfo.deserialize(dialog.getStringExtra("notification")).titleText.toString());
        assertNull(overlay());
    }

    @Test
    public void swipingTheListAwayClearsIt() {
        assumeTrue(showsBanners(app));
        post(7, "Anna", "Lunch at noon?", null);
        post(8, "Bob", "Call me", null);
        // A 110 px upward drag at x = 100 clears the whole list, not a single row.
        swipe(overlay(), 100, 150, 100, 40);
        assertNull(overlay());
    }

    @Test
    public void lockedFirstTapExpandsSecondOpensAndUnlocks() {
        assumeTrue(showsBanners(app));
        // Marks the device as locked; the harness's After method restores the flag.
        ScreenStateReceiver.isUserPresent = false;
        post(7, "Anna", "Lunch at noon?", null);
        View content = banner(0).findViewById(ViewIds.banner_content);
        content.performClick();
        idle();
        // The first tap starts nothing and leaves the overlay up.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(overlay());
        content.performClick();
        idle();
        // The keyguard goes (UnlockActivity) and the notification's own intent is sent.
        assertEquals(UnlockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The queue yields intents in start order, so this second read gets the content intent
        // started after UnlockActivity.
        assertEquals(7, shadowOf(app).getNextStartedActivity().getIntExtra("id", 0));
        assertNull(overlay());
    }

    @Test
    public void actionButtonsOnlyForLicensedUsers() {
        assumeTrue(showsBanners(app));
        Notification.Builder withAction = new Notification.Builder(app).addAction(0, "Reply",
                PendingIntent.getActivity(app, 99, new Intent(Intent.ACTION_SEND), 0));
        post(7, "Anna", "Lunch at noon?", withAction);
        // Before any licence, the action row is hidden even though the notification has an action.
        assertEquals(View.GONE, banner(0).findViewById(ViewIds.banner_actions).getVisibility());
        if (AppUtils.getBillingMode(app) != 1) return;  // the licence server refuses every other build

        // The paid flag must be set before setup so the check reports paid; the listener stores
        // the result in the pro preference.
        InAppBilling.setPaidForTests(true);
        InAppBilling.setup(app, new ProCheckListener() {
            @Override
            public void onProResult(boolean paid) {
                PreferenceUtils.setBoolean(app, "pro", paid);
            }

            @Override
            public void onNotPro() {
            }
        });
        // Lets setup deliver its result to the listener before the flag is reset.
        idle();
        // Reset so later tests see an unlicensed state again.
        InAppBilling.setPaidForTests(false);
        post(8, "Bob", "Call me", withAction);
        // Bob's banner is the second row, posted after the licence was granted.
        ViewGroup actions = (ViewGroup) banner(1).findViewById(ViewIds.banner_actions);
        assertEquals(View.VISIBLE, actions.getVisibility());
        assertEquals("Reply", text(actions.getChildAt(0), ViewIds.title));
        actions.getChildAt(0).performClick();
        idle();
        // The action button sends the action's intent, not the content intent.
        assertEquals(Intent.ACTION_SEND, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(overlay());
        // Only one of the two posted notifications is still active after the action.
        assertEquals(1, listener.getActiveNotifications().length);
    }
}
