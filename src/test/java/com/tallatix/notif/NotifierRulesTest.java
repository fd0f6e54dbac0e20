/*
 * Posts notifications through the harness's post helper and checks what reaches the user: the
 * banner overlay, the vibrator and the media players. Each test first sets global or per-app
 * preferences with PreferenceUtils. It then posts by id, title and text and reads the banner list
 * back through overlay(), banner(i) and text(). Tests that depend on banners are skipped through
 * assumeTrue when showsBanners reports that the build shows none. The static ScreenStateReceiver
 * flags are written directly to pick the lock state a post sees.
 */
package com.tallatix.notif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.tallatix.AppUtils;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.ScreenStateReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The rules a posted notification goes through on its way to the user: the per-app filter, the
 * banner display modes, privacy, single and grouped lists, vibration and sound, quiet hours.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifierRulesTest extends NotifierHarness {

    @Test
    public void disabledAppsAndOngoingNotificationsAreFilteredOut() {
        // assumeTrue marks the test as skipped, not failed, so builds without banners pass over
        // it.
        assumeTrue(showsBanners(app));
        // The switch is scoped to PKG, the package the posts come from, so this post must be
        // dropped; a null overlay means no banner was built at all.
        PreferenceUtils.setScopedBoolean(app, PKG, "pref_spec_enabled", false);
        post(7, "Anna", "Lunch at noon?", null);
        assertNull(overlay());

        PreferenceUtils.setScopedBoolean(app, PKG, "pref_spec_enabled", true);
        // The app is enabled again, yet an ongoing notification is still dropped. The plain post
        // with id 9 shows that the filter passes ordinary notifications.
        post(8, "Music", "Playing", new Notification.Builder(app).setOngoing(true));
        assertNull(overlay());
        post(9, "Anna", "Lunch at noon?", null);
        assertEquals("Anna", text(banner(0), ViewIds.banner_title));
    }

    @Test
    public void displayModeChoosesLockedOrUnlocked() {
        assumeTrue(showsBanners(app));
        // Mode 1 shows banners only while unlocked. With isUserPresent false, the device counts as
        // locked and nothing is shown.
        PreferenceUtils.setInt(app, "pref_banner_display", 1);  // only while unlocked
        ScreenStateReceiver.isUserPresent = false;
        post(7, "Anna", "Lunch at noon?", null);
        assertNull(overlay());

        // Mode 2 reverses the rule, so the post while present is dropped and the post after
        // clearing the flag is shown.
        PreferenceUtils.setInt(app, "pref_banner_display", 2);  // only while locked
        ScreenStateReceiver.isUserPresent = true;
        post(8, "Bob", "Call me", null);
        assertNull(overlay());
        ScreenStateReceiver.isUserPresent = false;
        post(9, "Carl", "Hi", null);
        assertEquals("Carl", text(banner(0), ViewIds.banner_title));
    }

    @Test
    public void privacyHidesTextGloballyAndTitlePerApp() {
        assumeTrue(showsBanners(app));
        PreferenceUtils.setString(app, "pref_display_privacy", "hidecontent");
        post(7, "Anna", "Lunch at noon?", null);
        assertEquals("Anna", text(banner(0), ViewIds.banner_title));
        // Global "hidecontent" swaps the text for the private-notification string but leaves the
        // title alone.
        assertEquals(app.getString(StringIds.notification_private), text(banner(0), ViewIds.banner_text_1));

        // The per-app setting hides the title instead and puts the app's label in its place. The
        // label carries a bold span, so the assertion requires the title to come out as the plain
        // string "Chat". Anna's banner still holds row 0, so Bob's is row 1.
        PreferenceUtils.setScopedString(app, PKG, "pref_spec_display_privacy", "hidetitle");
        SpannableString label = new SpannableString("Chat");  // an app label in styled text
        label.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, 0);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(PKG).applicationInfo.nonLocalizedLabel = label;
        post(8, "Bob", "Call me", null);
        assertEquals("Chat", text(banner(1), ViewIds.banner_title));
        assertEquals("Call me", text(banner(1), ViewIds.banner_text_1));
    }

    @Test
    public void singleModeQueuesTheNextBanner() {
        assumeTrue(showsBanners(app));
        PreferenceUtils.setInt(app, "pref_notification_mode", 0);  // as the settings list stores it
        post(7, "Anna", "Lunch at noon?", null);
        post(8, "Bob", "Call me", null);
        // A post with the waiting id 8 replaces the queued notification instead of queuing a
        // second one, so after Anna is dismissed Bob shows "Call me now".
        post(8, "Bob", "Call me now", null);  // the waiting notification is updated
        assertEquals(1, overlay().getBannerRecyclerView().getChildCount());
        assertEquals("Anna", text(banner(0), ViewIds.banner_title));
        // A horizontal drag from x 20 to x 300 at y 30 dismisses the banner on show and lets the
        // queued one take its place.
        swipe(overlay(), 20, 30, 300, 30);
        assertEquals(1, overlay().getBannerRecyclerView().getChildCount());
        assertEquals("Bob", text(banner(0), ViewIds.banner_title));
        assertEquals("Call me now", text(banner(0), ViewIds.banner_text_1));
        swipe(overlay(), 20, 30, 300, 30);
        assertNull(overlay());
    }

    @Test
    public void groupingUpdatesOneBannerPerNotification() {
        assumeTrue(showsBanners(app));
        post(7, "Anna", "Lunch at noon?", null);
        // The same id 7 updates the existing banner in place: still one row, with the newer text.
        post(7, "Anna", "Or at one?", null);
        assertEquals(1, overlay().getBannerRecyclerView().getChildCount());
        assertEquals("Or at one?", text(banner(0), ViewIds.banner_text_1));
    }

    @Test
    public void vibrationAndSoundExceptInQuietHours() {
        PreferenceUtils.setBoolean(app, "pref_sound_vibrate_notification", true);
        PreferenceUtils.setBoolean(app, "pref_sound_notification", true);
        Uri sound = Uri.parse("content://media/internal/audio/media/1");
        // The system notification sound points at a media URI that ShadowMediaPlayer is told lasts
        // 1000 ms with no prepare delay, so a player for it can start and finish.
        Settings.System.putString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND, sound.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Every player created during the test is collected here, so an empty list proves no sound
        // was started.
        final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        // Quiet hours as the downtime page stores them, every day from an hour ago to an hour on.
        AppUtils.getPreferences(app).edit().putStringSet("pref_downtime_days",
                new HashSet<String>(Arrays.asList("1", "2", "3", "4", "5", "6", "7"))).commit();
        // Quiet hours from an hour ago to an hour ahead include now. The post must neither vibrate
        // nor play, though a banner is still shown where the build has them.
        quietHours(-1, 1);
        post(7, "Anna", "Lunch at noon?", null);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(players.isEmpty());
        if (showsBanners(app)) assertNotNull(overlay());

        // The window now starts an hour ahead, so now falls outside it and the post vibrates and
        // plays normally.
        quietHours(1, 2);
        post(8, "Bob", "Call me", null);
        assertTrue(Arrays.equals(new long[] {0, 200, 100, 200}, shadowOf(vibrator).getPattern()));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(sound, players.get(0).getSourceUri());
        // Ten seconds is well past the 1000 ms length given above.
        idleFor(10000);  // the sound's time is up: its player is given back
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    /** Quiet hours from and to the given number of hours from now ("H:M", as the time pickers store them). */
    void quietHours(int fromHours, int toHours) {
        // Calendar.add rolls into the next day, so the hour wraps. At 23:30 with (1, 2), start is
        // "0:30" and end is "1:30". At 14:05 with (-1, 1), start is "13:5" and end is "15:5",
        // since minutes are not zero padded.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, fromHours);
        PreferenceUtils.setString(app, "pref_downtime_start", c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE));
        // The end is moved from the start by the difference, so both values come from the same
        // instant.
        c.add(Calendar.HOUR_OF_DAY, toHours - fromHours);
        PreferenceUtils.setString(app, "pref_downtime_end", c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE));
    }
}
