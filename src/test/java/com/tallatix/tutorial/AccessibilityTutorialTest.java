/*
 * Checks, only on NotifierPro builds, two things. First, that an accessibility notification event
 * ends up stored in the notification history. Second, that the banner tutorial opens on the first
 * connection of the accessibility service and never on a later one. Services and activities are
 * built with Robolectric, and time passes only when the main looper is idled.
 */
package com.tallatix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import com.tallatix.AppUtils;
import com.tallatix.BackgroundService;
import com.tallatix.MainActivity;
import com.tallatix.NotificationInfo;
import com.tallatix.ViewIds;
import com.tallatix.history.NotificationHistory;
import com.tallatix.service.AccessibilityService;
import com.tallatix.view.BannerRecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NotifierPro: notifications through the accessibility service, and its one-time banner tutorial. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityTutorialTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void notifierPro() {
        // On other builds the assumption fails, so these tests are skipped rather than failed.
        assumeTrue(AppUtils.isNotifierPro(app));
    }

    @Test
    public void notificationEventReachesDispatch() {
        // Built before any event is sent; its instance is not kept, and the dispatch is checked
        // only through the history.
        Robolectric.buildService(BackgroundService.class).create();
        AccessibilityService service = Robolectric.buildService(AccessibilityService.class).create().get();

        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName("com.example.mail");
        event.setParcelableData(new Notification.Builder(app).setContentTitle("Bob")
                .setContentText("Minutes of the meeting").setSmallIcon(android.R.drawable.sym_def_app_icon).build());
        service.onAccessibilityEvent(event);
        // idle() runs every queued task, so anything the service posted has finished before the
        // history is read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationHistory history = NotificationHistory.getInstance(app);
        history.open();
        List<NotificationInfo> stored = history.getAll();
        history.close();
        // Index 0 being the mail notification assumes the history holds nothing else in this test.
        assertEquals("com.example.mail", stored.get(0).packageName);
        assertEquals("Bob", stored.get(0).titleText.toString());
    }

    @Test
    public void firstConnectOpensTheTutorialOnce() {
        Robolectric.buildService(AccessibilityService.class).create().get().onServiceConnected();
        Intent tutorial = shadowOf(app).getNextStartedActivity();
        assertEquals(BannerTutorialActivity.class.getName(), tutorial.getComponent().getClassName());

        BannerTutorialActivity activity = Robolectric.buildActivity(BannerTutorialActivity.class, tutorial).setup().get();
        BannerRecyclerView list = (BannerRecyclerView) activity.findViewById(ViewIds.banner_tutorial_list);
        // After 400 ms no banners are listed yet; by 1600 ms in total, all three have been added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(3, list.getAdapter().getItemCount());

        activity.findViewById(ViewIds.welcome_button).performClick();
        // The welcome button starts MainActivity and finishes the tutorial.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second connection starts nothing, because the first one already opened the tutorial.
        Robolectric.buildService(AccessibilityService.class).create().get().onServiceConnected();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
