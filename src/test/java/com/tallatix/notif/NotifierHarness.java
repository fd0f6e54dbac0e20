/*
 * Shared base for the notification tests. Before each test it makes AsyncTasks run inline, clears
 * quiet-hour days, saves the static screen flags, creates the background and listener services,
 * installs a fake poster package with a label and icon, and marks the listener as enabled. post
 * builds a Notification, adds it to the listener shadow's active list, calls onNotificationPosted
 * and drains the main looper, so dispatch has finished when it returns. Overlay windows are read
 * back from the window manager shadow. The After method puts the screen flags back and empties the
 * history.
 */
package com.tallatix.notif;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallatix.AppUtils;
import com.tallatix.BackgroundService;
import com.tallatix.history.NotificationHistory;
import com.tallatix.service.NotificationListenerKitKat;
import com.tallatix.system.ScreenStateReceiver;
import com.tallatix.view.BannerView;
import com.tallatix.view.SwipeableBannerList;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Starts the app's services as the system does (the background service, then the notification
 * listener once access is granted) and posts notifications to the listener as the system posts
 * them; reads the overlay windows back through the window manager.
 */
abstract class NotifierHarness {
    /**
     * Used as both package and op package in post, and as the prefix of history keys.
     */
    static final String PKG = "com.example.chat";

    Application app;
    NotificationListenerKitKat listener;
    /**
     * Copies of the static ScreenStateReceiver flags, taken in setUp and written back in
     * restoreStaticState.
     */
    private boolean screenOn, userPresent;
    /** Notification.largeIcon as apps of the era set it (the builder of this SDK leaves it null). */
    Bitmap legacyLargeIcon;

    @Before
    public void setUp() {
        // The app's AsyncTasks run at once, so each step has finished when the looper is idle.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable r) {
                r.run();
            }
        });
        app = RuntimeEnvironment.getApplication();
        // No quiet hours (the default ones, weekday nights, would hush a run at night); the rules
        // test sets its own.
        AppUtils.getPreferences(app).edit().putStringSet("pref_downtime_days", new HashSet<String>()).commit();
        screenOn = ScreenStateReceiver.isScreenOn;
        userPresent = ScreenStateReceiver.isUserPresent;
        Robolectric.buildService(BackgroundService.class).create();
        listener = Robolectric.buildService(NotificationListenerKitKat.class).create().get();
        PackageInfo chat = new PackageInfo();
        chat.packageName = PKG;
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = PKG;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).installPackage(chat);
        // The poster's resources (for its small icon) and its launcher icon: a white square on green.
        ShadowPackageManager.resources.put(PKG, app.getResources());
        // A 48×48 bitmap with a white square from 14 to 34 on both axes: 20 px wide, with a 14 px
        // margin on every side.
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(0xFF43A047);
        Paint white = new Paint();
        white.setColor(0xFFFFFFFF);
        new Canvas(icon).drawRect(14, 14, 34, 34, white);
        shadowOf(app.getPackageManager()).setApplicationIcon(PKG, new BitmapDrawable(app.getResources(), icon));
        // The value is the package name and the listener's class name joined by a slash, so code
        // that checks listener access finds this app enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.tallatix.service.NotificationListenerKitKat");
    }

    /**
     * Screen state and the history store are static: leave the next test class what it found (the
     * tests here change the one and fill the other).
     */
    @After
    public void restoreStaticState() {
        ScreenStateReceiver.isScreenOn = screenOn;
        ScreenStateReceiver.isUserPresent = userPresent;
        NotificationHistory history = NotificationHistory.getInstance(app);
        history.open();
        history.clear();
        history.close();
    }

    static boolean showsBanners(Context context) {
        // Banners are shown on every build except those where isTicklr is true.
        return !AppUtils.isTicklr(context);
    }

    StatusBarNotification post(int id, String title, String text, Notification.Builder builder) {
        // Callers pass a builder only to add a count or actions; null gets a plain one.
        if (builder == null) builder = new Notification.Builder(app);
        Notification n = builder.setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text)
                .setContentIntent(PendingIntent.getActivity(app, id, new Intent(Intent.ACTION_VIEW).putExtra("id", id), 0))
                .build();
        // Set on the built notification after build, so a test that assigns legacyLargeIcon
        // controls it; it is null unless a test sets it.
        n.largeIcon = legacyLargeIcon;
        // Tag null, initial pid 0, score 0 and the current time as post time; the key later
        // depends on this null tag.
        StatusBarNotification sbn = new StatusBarNotification(PKG, PKG, id, null, Process.myUid(), 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis());
        ((ShadowNotificationListenerService) Shadow.extract(listener)).addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
        idle();
        return sbn;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every view added as a window, in the order the shadow keeps them.
     */
    List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    SwipeableBannerList overlay() {
        for (View v : windows()) {
            // Returns the first banner list window, or null when no overlay is up.
            if (v instanceof SwipeableBannerList) return (SwipeableBannerList) v;
        }
        return null;
    }

    BannerView banner(int i) {
        // Fails with a NullPointerException when no overlay is showing.
        return (BannerView) overlay().getBannerRecyclerView().getChildAt(i);
    }

    static String text(View banner, int id) {
        TextView t = (TextView) banner.findViewById(id);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
    }

    /**
     * Ten moves split the drag into equal steps 10 ms apart, with the up at 110 ms; for 20 to 300
     * in x each step adds 28 px.
     */
    static void swipe(View v, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, toX, toY, 0));
        // The pagers settle while the window is drawn, as the display does frame by frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        // At most 60 frames of 20 ms (1200 ms); stops early once the view has been detached
        // because its window was removed.
        for (int i = 0; i < 60 && v.getParent() != null; i++) {
            idleFor(20);
            v.computeScroll();
            v.draw(canvas);
        }
        // Runs whatever the last frame posted.
        idle();
    }

    static void idleFor(long millis) {
        // Moves the paused looper's clock forward, running every task that falls due, such as the
        // banner timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
