/*
 * Drives the notifier from the system side: it sends app and system broadcasts, builds the unlock
 * activity and the listener service, and feeds a sensor and a media session. Results are read from
 * Robolectric shadows: the vibrator pattern, the next started service, the latest wake lock, the
 * registered sensor listeners, window flags and the media keys dispatched. For the music test,
 * RecordingMediaController takes the place of MediaController's shadow. It collects key codes in a
 * static list that the test clears before it presses buttons. The static ScreenStateReceiver
 * fields are both read and written here.
 */
package com.tallatix.notif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.tallatix.AppUtils;
import com.tallatix.BackgroundService;
import com.tallatix.NotificationInfo;
import com.tallatix.ViewIds;
import com.tallatix.media.MediaManager;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.service.NotificationListenerKitKat;
import com.tallatix.system.ScreenStateReceiver;
import com.tallatix.system.UnlockActivity;
import com.tallatix.view.BannerRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

/**
 * The system's side of the notifier: the settings screens' test broadcasts, start at boot, screen
 * state, waking the screen for a banner, dismissing the keyguard.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifierSystemTest extends NotifierHarness {

    @Test
    public void testBroadcastsShowABannerAndPlay() {
        // The broadcasts are handled on the main looper, so each send is followed by idle() before
        // anything is checked.
        app.sendBroadcast(new Intent("action_handle_test_notification"));
        idle();
        if (showsBanners(app)) {
            assertEquals(1, overlay().getBannerRecyclerView().getChildCount());
        }

        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        app.sendBroadcast(new Intent("action_test_reminder_sound_vibration"));
        idle();
        // The reminder test gives three pulses even though the vibrate preference has not been
        // turned on yet. The ordinary sound test below gives two pulses, once that preference is
        // set.
        assertTrue(Arrays.equals(new long[] {0, 200, 100, 200, 100, 200}, shadowOf(vibrator).getPattern()));

        PreferenceUtils.setBoolean(app, "pref_sound_vibrate_notification", true);
        app.sendBroadcast(new Intent("action_test_sound_vibration"));
        idle();
        assertTrue(Arrays.equals(new long[] {0, 200, 100, 200}, shadowOf(vibrator).getPattern()));
    }

    @Test
    public void bootStartsTheBackgroundService() {
        // Without clearing, getNextStartedService could return the service started when the app
        // came up rather than the one the boot broadcast starts.
        shadowOf(app).clearStartedServices();  // the running service started itself
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void screenOffHoldsTheBannersAndUnlockRemovesThem() {
        // Lockscreen builds are skipped, since their banners live on the lockscreen and follow
        // other rules.
        assumeTrue(showsBanners(app) && !AppUtils.isLockscreenApp(app));
        post(7, "Anna", "Lunch at noon?", null);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(ScreenStateReceiver.isScreenOn);
        // Ten seconds on, the banner is still held while the screen is off.
        idleFor(10000);
        assertNotNull(overlay());

        // Screen on, then user present: the receiver records presence and the overlay is taken
        // down.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertTrue(ScreenStateReceiver.isUserPresent);
        assertNull(overlay());
    }

    @Test
    public void bannerWakesTheScreenUnlessInAPocket() {
        assumeTrue(showsBanners(app));
        // The proximity feature and a sensor registered with the SensorManager shadow give the app
        // a sensor to listen to before it wakes the screen.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);
        // The screen is marked off, so the banner would try to wake it.
        ScreenStateReceiver.isScreenOn = false;

        post(7, "Anna", "Lunch at noon?", null);  // in a pocket: the sensor reads 0
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] {0f}).build());
        idleFor(1500);
        // A reading of 0 counts as covered, so no wake lock is ever taken.
        assertNull(ShadowPowerManager.getLatestWakeLock());

        post(8, "Bob", "Call me", null);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] {5f}).build());
        idleFor(1500);
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        // A reading of 5 counts as uncovered, so a wake lock is taken and held. The app has also
        // unregistered its sensor listener by the time it wakes the screen.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void unlockActivityDismissesTheKeyguardAndCloses() {
        // setup() runs the activity through create, start and resume. By then it must have set the
        // keyguard-dismiss flag on its window and asked to finish.
        ActivityController<UnlockActivity> controller = Robolectric.buildActivity(UnlockActivity.class).setup();
        idle();
        int flags = controller.get().getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD) != 0);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    @Config(shadows = RecordingMediaController.class)
    public void musicBannerButtonsReachTheMediaSession() {
        assumeTrue(AppUtils.isLockscreenApp(app));  // only the lockscreen builds follow the media sessions
        // The controller wraps a fresh session's token. Its shadow gets a playing state that
        // allows previous and next, plus artist and title metadata. It is then registered with
        // MediaSessionManager so the app finds it among the active controllers.
        MediaController player = new MediaController(app, new MediaSession(app, "player").getSessionToken());
        shadowOf(player).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f)
                .setActions(PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_SKIP_TO_NEXT).build());
        shadowOf(player).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_ARTIST, "Nina")
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Feeling Good").build());
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(player);
        // The listener service is created after the controller is registered, so it sees the
        // session from the start. The result is kept in the harness's listener field.
        listener = Robolectric.buildService(NotificationListenerKitKat.class).create().get();
        try {
            pressMusicButtons();
            // A null playback state mimics a player that clears its state; the test requires only
            // that this is handled without an exception.
            shadowOf(player).executeOnPlaybackStateChanged(null);  // the player clears its state
            idle();
        } finally {
            // In finally, so MediaManager is left with nothing playing even when an assertion
            // above fails, and later tests start clean.
            MediaManager.updatePlaybackState(PlaybackState.STATE_NONE, true, true);  // the player stops
        }
    }

    void pressMusicButtons() {
        // The banner list as the lockscreen holds it.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BannerRecyclerView list = new BannerRecyclerView(screen);
        screen.setContentView(list);
        // The list is hosted in a bare activity, and loadLockscreen fills it the way the
        // lockscreen would. The music entry must come first, with the artist as title and the song
        // as text.
        list.loadLockscreen();
        idle();
        NotificationInfo music = list.getNotificationData().get(0).notification;
        assertTrue(music.musicControl);
        assertEquals("Nina", text(list.getChildAt(0), ViewIds.banner_title));
        assertEquals("Feeling Good", text(list.getChildAt(0), ViewIds.banner_text_1));

        // Previous, play/pause, next, then play/pause again to resume.
        RecordingMediaController.keys.clear();
        // Indices into the music entry's actions: 0 previous, 1 play/pause, 2 next, then 1 again.
        // A canceled PendingIntent fails the test and names the button.
        for (int button : new int[] {0, 1, 2, 1}) {
            try {
                music.actions[button].actionIntent.send();
            } catch (PendingIntent.CanceledException e) {
                throw new AssertionError("button " + button + " no longer works", e);
            }
            idle();
        }
        // Each press must reach the session twice in a row, so four presses give eight key codes
        // in order.
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PREVIOUS,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_NEXT,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE), RecordingMediaController.keys);
    }

    /** The playing app's media session: records the media keys that reach it. */
    @Implements(MediaController.class)
    public static class RecordingMediaController extends ShadowMediaController {
        /**
         * Static because Robolectric creates the shadow, not the test. Nothing resets it between
         * tests except the clear before the presses.
         */
        static final List<Integer> keys = new ArrayList<Integer>();

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent event) {
            // Returning true reports the event as handled to the caller.
            keys.add(event.getKeyCode());
            return true;
        }
    }
}
