/*
 * Robolectric tests that drive the lockscreen overlay as its user meets it.
 * LockscreenManager.show, or a screen-off broadcast handled once BackgroundService is created,
 * adds a SlidingLockscreenView to the shadow WindowManager, and lockscreen() finds it there again.
 * The Choreographer is paused, so time moves only through frames(): it idles the main looper 16 ms
 * at a time and draws every window into a bitmap, which lets animations and layout advance. The
 * gesture helpers drag(), draw() and type() feed touches and clicks between such steps. assumeTrue
 * on the AppUtils flavour checks skips the tests that do not apply to a flavour, and tearDown
 * clears the manager's static state and the paid flag.
 */
package com.tallatix.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tallatix.AppUtils;
import com.tallatix.BackgroundService;
import com.tallatix.DrawableIds;
import com.tallatix.MainActivity;
import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.billing.InAppBilling;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.reminder.TransparentReminderDialogActivity;
import com.tallatix.view.AppShortcutView;
import com.tallatix.view.BannerView;
import com.tallatix.view.PINView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeather;

/**
 * The lockscreen of the slidelock and lockerpro2 flavours as its user meets it: the overlay
 * window that the screen-off task shows, sliding, PIN and pattern, the settings that shape it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperShadow.class, qualifiers = "w360dp-h640dp")
public class LockscreenTest {
    Context c;

    @Before
    public void setUp() {
        // Frames come only as the clock moves (frames()): the unlock text pulses for ever.
        ShadowChoreographer.setPaused(true);
        // Battery level 64 of scale 100 is what battery_percentage later shows as "64%".
        c = RuntimeEnvironment.getApplication();
        // A device always has the sticky battery broadcast
        c.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
    }

    @After
    public void tearDown() {
        // The manager's state is static, as is the store's answer
        LockscreenManager.removeLockscreen(c);
        // Also clears suspension and the state listener, so no test starts suspended or with a
        // listener left from another.
        LockscreenManager.setSuspended(false);
        LockscreenManager.setStateListener(null);
        InAppBilling.setPaidForTests(false);
    }

    @Test
    public void screenOffShowsTheLockscreenWhereItsGatePasses() {
        // The created service is what reacts to the screen-off broadcast sent next.
        Robolectric.buildService(BackgroundService.class).create();
        c.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        frames(100);
        // slidelock bills in-app (mode 1): shown; lockerpro2 asks the licence server, which
        // refuses; the other flavours have no lockscreen
        boolean shown = AppUtils.isSlideLock(c);
        // Both the overlay window and the manager's locked state follow the flavour flag.
        assertEquals(shown, lockscreen() != null);
        assertEquals(shown, LockscreenManager.isLocked());
        if (shown) {
            // A show also starts ImmersiveActivity; nextStartedOf drops other starts until it
            // finds that one.
            assertNotNull(nextStartedOf(ImmersiveActivity.class));
            SlidingLockscreenView s = lockscreen();
            assertEquals("slide to unlock", text(s, ViewIds.lockscreen_unlock_text));
            assertEquals("64%", text(s, ViewIds.battery_percentage));
        }
    }

    @Test
    public void slideUnlocksWithTheUnlockSound() {
        // assumeTrue skips the test instead of failing it in flavours without a lockscreen.
        assumeTrue(AppUtils.isLockscreenApp(c));
        PreferenceUtils.setBoolean(c, "pref_lockscreen_unlocksound", true);
        final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        // Every data source reports default media info, so a player can be prepared and started
        // without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
        // Records each created player, so the test can check that exactly one sound started.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        SlidingLockscreenView s = show();
        assertTrue(LockscreenManager.isLocked());
        slideToUnlock(s);
        assertFalse(LockscreenManager.isLocked());
        // Unlocking hides the window as INVISIBLE; it stays attached.
        assertEquals(View.INVISIBLE, s.getVisibility());
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    /** The camera side (slidelock's left slide), with the system's lock secure and no camera app installed: a word, no crash. */
    @Test
    public void cameraSideSaysSoWhenThereIsNoCameraApp() {
        assumeTrue(AppUtils.isSlideLock(c));
        shadowOf((KeyguardManager) c.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        // With activity checking on, starting an activity that nothing resolves throws. The
        // lockscreen must catch that and show a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SlidingLockscreenView s = show();
        // A leftward slide at 60% of the height, from 90% to 5% of the width.
        drag(s, s.getWidth() * 0.9f, s.getHeight() * 0.6f, s.getWidth() * 0.05f, s.getHeight() * 0.6f);
        assertEquals("No camera app found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pinUnlocksAndAWrongPinDoesNot() {
        assumeTrue(AppUtils.isLockscreenApp(c));
        PreferenceUtils.setString(c, "pref_lockscreen_security", "pin");
        PreferenceUtils.setString(c, "security_pin", "1234");
        SlidingLockscreenView s = show();
        // The slide leads to the security page, where the PIN pad shows.
        slideToUnlock(s);
        // visible() picks the PINView that is on screen, not a copy on a page beside it.
        View pin = visible(s, PINView.class);
        type(pin, "1235");
        // 800 ms pass after the wrong PIN before the right one is typed.
        frames(800);
        assertTrue(LockscreenManager.isLocked());
        type(pin, "1234");
        frames(400);
        assertFalse(LockscreenManager.isLocked());
    }

    @Test
    public void patternUnlocksAndAWrongPatternDoesNot() {
        assumeTrue(AppUtils.isLockscreenApp(c));
        PreferenceUtils.setString(c, "pref_lockscreen_security", "pattern");
        // Cells are numbered 1 to 9 row by row: 14789 runs down the left column (1, 4, 7) and
        // along the bottom row (8, 9).
        PreferenceUtils.setString(c, "security_pattern", "14789");
        SlidingLockscreenView s = show();
        slideToUnlock(s);
        View pattern = visible(s, LockPatternView.class);
        // 12369 runs across the top row and down the right column, a different shape, so the lock
        // stays on.
        draw(s, pattern, "12369");
        assertTrue(LockscreenManager.isLocked());
        draw(s, pattern, "14789");
        frames(400);
        assertFalse(LockscreenManager.isLocked());
    }

    @Test
    public void setPinFromTheSettingsAndACancelledSetKeepsTheLock() {
        assumeTrue(AppUtils.isLockscreenApp(c));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LockscreenPreferenceFragment settings = openSettings(main);
        // Entry 1 of the security list starts PINSetActivity instead of saving a value directly.
        choose(settings, "pref_lockscreen_security", 1);
        Intent setPin = shadowOf(main).getNextStartedActivity();
        assertEquals(PINSetActivity.class.getName(), setPin.getComponent().getClassName());
        // Backed out of the set screen: the lockscreen stays as it was, not locked for good
        Robolectric.buildActivity(PINSetActivity.class, setPin).setup().get().finish();
        // A finished set screen with no PIN entered leaves the security type NONE.
        assertEquals(SecurityType.NONE, SecurityType.fromPreferences(c));
        choose(settings, "pref_lockscreen_security", 1);
        PINSetActivity set = Robolectric.buildActivity(PINSetActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().visible().get();
        View pin = set.findViewById(ViewIds.pinview);
        type(pin, "1234");
        // The first entry only switches the prompt to the confirm text; nothing is saved yet.
        assertEquals(c.getString(StringIds.lockscreen_security_pin_confirm), text(pin, ViewIds.pinViewText));
        type(pin, "1234");
        // The matching second entry finishes the activity and stores the type and the PIN.
        assertTrue(set.isFinishing());
        assertEquals(SecurityType.PIN, SecurityType.fromPreferences(c));
        assertEquals("1234", SecurityType.getPin(c));
    }

    @Test
    public void shortcutPanelLaunchesTheAppSetOnASlotAndCountsItsNotifications() {
        // Only the lockerpro flavour has the shortcut panel.
        assumeTrue(AppUtils.isLockerPro(c));
        // The launcher filter makes the installed app show up in the shortcut picker.
        ComponentName mail = installMailApp();
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        SlidingLockscreenView s = show();
        View slot = ((AppShortcutView) visible(s, AppShortcutView.class)).getIcon();
        // A long press on the slot opens a picker inside the lockscreen window.
        slot.performLongClick();
        frames(400);
        // Clicks the row (the text's parent) whose text starts with the package name.
        for (View v : all(s.findViewById(ViewIds.dialog_view), TextView.class)) {
            if (((TextView) v).getText().toString().startsWith(mail.getPackageName())) ((View) v.getParent()).performClick();
        }
        frames(400);
        // The shortcuts preference now holds the package followed by ":0;".
        assertTrue(PreferenceUtils.getStringPref(c, "pref_lockscreen_shortcuts").contains(mail.getPackageName() + ":0;"));
        // A notification from that package goes through the service's dispatcher, and the slot's
        // count view rises to 1.
        service.getHandler().dispatch(c, mailNotification("Anna"));
        frames(400);
        assertEquals("1", ((AppShortcutView) slot.getParent()).getCountView().getText().toString());
        // Hold the shortcut and slide up
        int[] at = new int[2];
        // The slot's centre in window coordinates, dragged up to 5% of the height.
        slot.getLocationInWindow(at);
        float x = at[0] + slot.getWidth() / 2f;
        drag(s, x, at[1] + slot.getHeight() / 2f, x, s.getHeight() * 0.05f);
        // The launch starts exactly the installed launcher component and unlocks.
        assertEquals(mail, nextStarted().getComponent());
        assertFalse(LockscreenManager.isLocked());
    }

    @Test
    public void settingsPageSetsWhatTheLockscreenShows() {
        assumeTrue(AppUtils.isLockscreenApp(c));
        // The paid settings of the in-app billing flavour: the store says pro is owned
        InAppBilling.setPaidForTests(true);
        // The weather entry later shown as "21°C" and summarised as "Berlin, DE" once this
        // location is typed.
        YahooWeather.setWeather("Berlin", new WeatherInfo("Berlin", "DE", "Sunny", 32, 21));
        Robolectric.buildService(BackgroundService.class).create();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LockscreenPreferenceFragment settings = openSettings(main);
        click(settings, "pref_lockscreen_hidestatusbar");
        choose(settings, "pref_lockscreen_battery", 1);
        enter(settings, "pref_lockscreen_unlock_text", "Hello");
        click(settings, "pref_lockscreen_weather");
        enter(settings, "pref_lockscreen_weather_location", "Berlin");
        // The summary joins the city and the country from the weather entry.
        assertEquals("Berlin, DE", settings.findPreference("pref_lockscreen_weather_location").getSummary().toString());
        // The test button, behind the licence gate: in-app billing passes, the licence server refuses
        main.findViewById(ViewIds.button_floating_action).performClick();
        frames(200);
        boolean sent = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Looks for the test broadcast among everything sent since the start of the test.
            sent |= "action_test_lockscreen".equals(i.getAction());
        }
        // The test lockscreen is sent only in billing mode 1.
        assertEquals(AppUtils.getBillingMode(c) == 1, sent);
        assertEquals(sent, LockscreenManager.isLocked());
        // When the test button was refused, the lockscreen is shown by hand, so the settings are
        // still checked.
        SlidingLockscreenView s = sent ? lockscreen() : show();
        assertEquals(View.GONE, s.findViewById(ViewIds.lockscreen_status_bar_view).getVisibility());
        View clock = s.lockscreenView.getClockView();
        assertEquals(View.VISIBLE, clock.findViewById(ViewIds.battery_percentage).getVisibility());
        assertEquals("64%", text(clock, ViewIds.battery_percentage));
        assertEquals("Hello", text(s, ViewIds.lockscreen_unlock_text));
        assertEquals("21°C", text(s, ViewIds.lockscreen_weather));
        assertEquals(View.VISIBLE, s.findViewById(ViewIds.lockscreen_weather_icon).getVisibility());
    }

    @Test
    public void aCallHidesTheLockscreenUntilItEndsAndAnAlarmRemovesIt() {
        assumeTrue(AppUtils.isLockscreenApp(c));
        Robolectric.buildService(BackgroundService.class).create();
        SlidingLockscreenView s = show();
        TelephonyManager phone = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call unlocks and hides the window without removing it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        frames(50);
        assertFalse(LockscreenManager.isLocked());
        assertEquals(View.INVISIBLE, s.getVisibility());
        // Screen off during the call: no lockscreen yet
        LockscreenManager.show(c);
        // A show during the call does not lock.
        assertFalse(LockscreenManager.isLocked());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "555");
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "555");
        frames(50);
        // Once the call goes through off-hook back to idle, the same window is locked and visible
        // again.
        assertTrue(LockscreenManager.isLocked());
        assertEquals(View.VISIBLE, s.getVisibility());
        // An alarm-clock broadcast removes the window entirely.
        c.sendBroadcast(new Intent("com.android.deskclock.ALARM_ALERT"));
        frames(50);
        assertNull(lockscreen());
        assertFalse(LockscreenManager.isLocked());
    }

    @Test
    public void aBannerTappedTwiceOpensOnceThePinIsEntered() {
        assumeTrue(AppUtils.isLockscreenApp(c));
        installMailApp();
        PreferenceUtils.setString(c, "pref_lockscreen_security", "pin");
        PreferenceUtils.setString(c, "security_pin", "1234");
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        SlidingLockscreenView s = show();
        service.getHandler().dispatch(c, mailNotification("Anna"));
        frames(300);
        View content = banner(s, "Anna").findViewById(ViewIds.banner_content);
        // Two taps 100 ms apart on a secured lockscreen.
        content.performClick();
        frames(100);
        content.performClick();
        frames(800);
        // Nothing opens while the PIN is still needed.
        assertNull(nextStarted());
        type(visible(s, PINView.class), "1234");
        frames(400);
        assertFalse(LockscreenManager.isLocked());
        // The tap's content intent is started once the PIN unlocks; it has no component, only the
        // mail package.
        assertEquals("org.example.mail", nextStarted().getPackage());
    }

    @Test
    public void aBannerIconSetsAReminderForLicensedUsersOnly() {
        assumeTrue(AppUtils.isLockscreenApp(c));
        // slidelock: bought in the store (MainActivity asks it); lockerpro2: the licence is refused
        InAppBilling.setPaidForTests(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        SlidingLockscreenView s = show();
        service.getHandler().dispatch(c, mailNotification("Anna"));
        frames(300);
        banner(s, "Anna").findViewById(ViewIds.banner_icon_layout).performClick();
        frames(400);
        View dialog = s.findViewById(ViewIds.lockscreen_dialog_main);
        // Unlicensed: the reminder options stay GONE and the pro-feature message shows in their
        // place.
        if (!AppUtils.isLicensed(c)) {
            assertEquals(View.GONE, dialog.getVisibility());
            assertNotNull(visibleText(s, c.getString(StringIds.message_pro_feature)));
            return;
        }
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // "Pick a date and time": the reminder dialog opens once the lockscreen is gone
        ListView options = (ListView) all(dialog, ListView.class).get(0);
        options.getChildAt(options.getChildCount() - 1).performClick();
        frames(800);
        // The lockscreen unlocks before the reminder dialog is started.
        assertFalse(LockscreenManager.isLocked());
        Intent reminder = nextStartedOf(TransparentReminderDialogActivity.class);
        assertTrue(reminder.getBooleanExtra("custom_date", false));
        assertNotNull(reminder.getStringExtra("notification"));
    }

    // --- the user's hands ---

    SlidingLockscreenView show() {
        LockscreenManager.show(c);
        // 100 ms of frames let the window attach and lay out before it is looked up.
        frames(100);
        return lockscreen();
    }

    SlidingLockscreenView lockscreen() {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        // The first SlidingLockscreenView among the windows added to the window manager, or null
        // when none is.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof SlidingLockscreenView) return (SlidingLockscreenView) v;
        }
        return null;
    }

    /** Lets time pass in frames, drawing the windows as the screen would. */
    void frames(int ms) {
        // Steps of 16 ms while t is below ms: frames(100) runs seven steps (t = 0 to 96), 112 ms
        // in all.
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
            // Each window of nonzero width is drawn into a fresh bitmap of its size, standing in
            // for the frames the paused Choreographer never sends; createBitmap rejects a zero
            // size.
            for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
                if (v.getWidth() > 0) v.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                        v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            }
        }
    }

    void drag(View v, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten moves 20 ms apart, interpolated linearly: from x0 100 to x1 300 they go 120, 140, …,
        // 300. The looper idles between moves, so uptime advances.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        // 800 ms of frames let the release animation settle.
        frames(800);
    }

    /** Slides towards the unlock page: to the right on slidelock, down on lockerpro2. */
    void slideToUnlock(SlidingLockscreenView s) {
        int w = s.getWidth(), h = s.getHeight();
        // vertical is set on lockerpro2's layout, giving a downward slide; otherwise the slide
        // goes to the right.
        if (s.vertical) drag(s, w / 2f, h * 0.3f, w / 2f, h * 0.95f);
        else drag(s, w * 0.1f, h * 0.6f, w * 0.95f, h * 0.6f);
    }

    void type(View pin, String digits) {
        for (char d : digits.toCharArray()) {
            // Each digit button is found by its resource name pin_<digit>, looked up at run time.
            pin.findViewById(c.getResources().getIdentifier("pin_" + d, "id", c.getPackageName())).performClick();
            frames(50);
        }
    }

    /** Draws the cells (1-9, row by row) with one finger on the lockscreen window. */
    void draw(View window, View pattern, String cells) {
        int[] at = new int[2];
        pattern.getLocationInWindow(at);
        // The pattern view is split into a 3 by 3 grid of squares of a third of its width.
        float square = pattern.getWidth() / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length(); i++) {
            // n = cell minus '1', so '5' gives 4, column 4 % 3 = 1, row 4 / 3 = 1: the centre
            // cell, 1.5 squares in on each axis.
            int n = cells.charAt(i) - '1';
            float x = at[0] + (n % 3) * square + square / 2, y = at[1] + (n / 3) * square + square / 2;
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            frames(30);
        }
        // The UP event only ends the gesture; the cells were already passed by the moves before
        // it.
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        frames(200);
    }

    LockscreenPreferenceFragment openSettings(MainActivity main) {
        frames(100);
        // Opens the lockscreen settings page in the main container, as the drawer entry would.
        main.showPage("lockscreen", false);
        frames(200);
        return (LockscreenPreferenceFragment) main.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
    }

    /** Taps the preference's row on its screen. */
    void click(LockscreenPreferenceFragment settings, String key) {
        ListView list = (ListView) settings.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // Clicks the row with the adapter's own id for it.
                list.performItemClick(null, i, adapter.getItemId(i));
            }
        }
        frames(100);
    }

    /** Taps a list preference and picks the entry at this index in its dialog. */
    void choose(LockscreenPreferenceFragment settings, String key, int index) {
        click(settings, key);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        frames(100);
    }

    /** Taps a text preference, types the text and presses OK. */
    void enter(LockscreenPreferenceFragment settings, String key, String text) {
        click(settings, key);
        ((EditTextPreference) settings.findPreference(key)).getEditText().setText(text);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(200);
    }

    // --- what the screen shows ---

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view of this type that shows on the screen (pages beside it do not). */
    static View visible(View window, Class<?> type) {
        int[] at = new int[2];
        for (View v : all(window, type)) {
            v.getLocationInWindow(at);
            // Shown, with its top-left corner inside the window, so pages scrolled to the side are
            // skipped.
            if (v.isShown() && at[0] >= 0 && at[0] < window.getWidth() && at[1] >= 0 && at[1] < window.getHeight()) return v;
        }
        return null;
    }

    static View visibleText(View window, String text) {
        for (View v : all(window, TextView.class)) {
            // Exact match on the full text, and only among shown views.
            if (v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        }
        return null;
    }

    static BannerView banner(View window, String title) {
        for (View v : all(window, BannerView.class)) {
            // The first BannerView that holds a shown text equal to the title.
            if (visibleText(v, title) != null) return (BannerView) v;
        }
        return null;
    }

    static List<View> all(View v, Class<?> type) {
        List<View> found = new ArrayList<View>();
        // Depth-first in document order, including the root itself when it matches.
        if (type.isInstance(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return found;
    }

    /** The next activity started, past the immersive activity that comes with each show. */
    Intent nextStarted() {
        return nextStartedOf(null);
    }

    /** The next activity started of this class (null: of any class but the immersive one). */
    Intent nextStartedOf(Class<?> type) {
        Intent i;
        // Drains the start queue until a match; the starts passed over are discarded.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            String name = i.getComponent() == null ? null : i.getComponent().getClassName();
            // With a null type, an intent without a component has a null name and counts as a
            // match; only ImmersiveActivity is skipped.
            if (type == null ? !ImmersiveActivity.class.getName().equals(name) : type.getName().equals(name)) return i;
        }
        return null;
    }

    // --- the world around ---

    ComponentName installMailApp() {
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Inbox");
        // Registers the activity and a MAIN/LAUNCHER filter, so the package manager lists it as a
        // launchable app.
        shadowOf(c.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(c.getPackageManager()).addIntentFilterForActivity(mail, launcher);
        return mail;
    }

    NotificationInfo mailNotification(String from) {
        // The content intent is a VIEW aimed at the mail package, which is what a banner tap
        // starts.
        Notification n = new NotificationCompat.Builder(c).setContentTitle(from).setContentText("Lunch at noon?")
                .setSmallIcon(DrawableIds.ic_actionbar)
                .setContentIntent(PendingIntent.getActivity(c, 0, new Intent(Intent.ACTION_VIEW).setPackage("org.example.mail"), 0))
                .build();
        NotificationInfo info = new NotificationInfo("org.example.mail", n);
        // The id comes from the sender name's hash, so one name always gives the same id.
        info.id = from.hashCode();
        return info;
    }
}
