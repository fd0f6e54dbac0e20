/*
 * Robolectric tests of the reminder flow. A reminder dialog activity is opened with a serialized
 * notification, and choose() picks an option from its list. The tests then check the
 * ReminderDatabase records, the REMINDER_FIRE alarms held by the shadow AlarmManager, the toasts,
 * and what firing does. Time reminders fire through ShadowAlarmManager.fireAlarm. Place reminders
 * fire when wifiState() broadcasts a Wi-Fi connect or disconnect, so those tests set up
 * BackgroundService first. HistoryTest's reset, idle, page and swipe helpers are shared, and the
 * Joda clock that one test fixes is restored in tearDown.
 */
package com.tallatix.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.tallatix.StartTest;
import com.tallatix.AppUtils;
import com.tallatix.BackgroundService;
import com.tallatix.MainActivity;
import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.billing.InAppBilling;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.reminder.ReminderPreferenceActivity;
import com.tallatix.reminder.ReminderDatabase;
import com.tallatix.reminder.ReminderRecord;
import com.tallatix.reminder.TransparentReminderDialogActivity;
import com.tallatix.reminder.WallpaperReminderDialogActivity;

import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** Setting a reminder on a notification, and the reminder firing by time or by Wi-Fi place. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    Context context;
    ShadowAlarmManager alarms;
    /**
     * Built once per test instance; its when time is one minute before the moment the test object
     * is created.
     */
    NotificationInfo anna = HistoryTest.notification("com.example.mail", 1, "Anna", "Lunch at noon?");

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Fresh database singletons, so records and fired counts from other tests are never
        // counted here.
        HistoryTest.resetSingletons();
        // Shadow of the system AlarmManager; reminderAlarms() reads the scheduled alarms through
        // it, and the tests fire them with it.
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @After
    public void tearDown() {
        // Restores the real clock after customDateThenTimeStoresThatMoment fixes it; otherwise
        // later tests in the same JVM would see the fixed time.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void thirtyMinutesStoresTheReminderArmsAnAlarmAndConfirms() throws Exception {
        // The stored time is computed from the clock at some moment inside this test, so it must
        // lie between before plus 30 minutes and now plus 30 minutes.
        long before = System.currentTimeMillis();
        FragmentActivity dialog = openDialog(anna);
        // Option 3 of the dialog's list is the thirty-minute choice.
        choose(3);

        List<ReminderRecord> stored = reminders();
        assertEquals(1, stored.size());
        long at = stored.get(0).getExecutionDate().getTime();
        assertTrue(at >= before + 30 * 60000L && at <= System.currentTimeMillis() + 30 * 60000L);
        assertEquals("Anna", stored.get(0).getNotification().titleText.toString());
        // Only the prefix is checked, because the rest of the toast shows the formatted time.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Reminder set for"));
        assertTrue(dialog.isFinishing());

        assertEquals(1, reminderAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = reminderAlarms().get(0);
        // The alarm's trigger time equals the stored execution time exactly, so the alarm is armed
        // from the stored record.
        assertEquals(at, alarm.getTriggerAtMs());
        assertEquals("com.tallatix.REMINDER_FIRE", shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void theAlarmShowsTheReminderAndMarksItFired() throws Exception {
        // The service is set up before the alarm fires, so the fired intent finds it running.
        Robolectric.setupService(BackgroundService.class);
        openDialog(anna);
        choose(4);
        ShadowAlarmManager.ScheduledAlarm alarm = reminderAlarms().get(0);
        // Nothing is fired yet: choosing an option only stores and arms the reminder.
        assertEquals(0, firedCount());

        // fireAlarm sends the alarm's PendingIntent, and idle() lets its handling finish.
        alarms.fireAlarm(alarm);
        HistoryTest.idle();

        assertEquals(1, firedCount());
        // Shown over the screen (a banner, or the ticker in the ticker app)
        StringBuilder overlays = new StringBuilder();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Window-manager views are the windows added directly, such as overlays; the name filter
        // below skips activity and dialog windows.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // not an activity's or a dialog's window
            if (!v.getClass().getName().endsWith("DecorView")) StartTest.collect(v, overlays);
        }
        // The collected text is also the failure message, so a failed run shows what the overlays
        // held.
        assertTrue(overlays.toString(), overlays.toString().contains("Anna"));
        // and kept by the dispatcher as a reminder
        NotificationHistory history = NotificationHistory.getInstance(context);
        history.open();
        List<NotificationInfo> shown = history.getAll();
        history.close();
        assertEquals(1, shown.size());
        // The shown notification is stored in the history flagged as a reminder.
        assertTrue(shown.get(0).reminder);
        assertEquals("Anna", shown.get(0).titleText.toString());
    }

    /** At its start the service arms the reminders not fired yet, once each. */
    @Test
    public void serviceStartRearmsTheUnfiredRemindersOnce() throws Exception {
        openDialog(anna);
        choose(3);
        // The first reminder, at 30 minutes, stays unfired. The second is fired right away, so
        // only the first should be armed again.
        long at = reminderAlarms().get(0).getTriggerAtMs();
        openDialog(HistoryTest.notification("com.example.chat", 2, "Bob", "The build is green"));
        choose(4);
        alarms.fireAlarm(reminderAlarms().get(1));
        HistoryTest.idle();
        assertEquals(1, firedCount());

        Robolectric.setupService(BackgroundService.class);
        // Starting the service twice must still leave exactly one reminder alarm, at the unfired
        // reminder's time: the fired one is skipped and the second start adds no duplicate.
        Robolectric.setupService(BackgroundService.class);
        assertEquals(1, reminderAlarms().size());
        assertEquals(at, reminderAlarms().get(0).getTriggerAtMs());
    }

    @Test
    public void customDateThenTimeStoresThatMoment() throws Exception {
        // Picked on the last day of a month, late in the evening: the pickers offer the next hour
        // of the next day
        Calendar now = Calendar.getInstance();
        now.set(2031, Calendar.JANUARY, 31, 23, 10, 0);
        // Fixes Joda's clock to ten past eleven at night on a month's last day. The pickers then
        // offer midnight, which rolls over to day 1 of the next month, hour 0, minute 0.
        DateTimeUtils.setCurrentMillisFixed(now.getTimeInMillis());
        FragmentActivity activity = openDialog(anna);
        // Option 6 is the custom choice; it opens the date picker first and the time picker after
        // it, so done() is called in that order.
        choose(6);
        HistoryTest.idle();
        done(activity, "date_picker");
        done(activity, "time_picker");

        List<ReminderRecord> stored = reminders();
        assertEquals(1, stored.size());
        Calendar at = Calendar.getInstance();
        at.setTime(stored.get(0).getExecutionDate());
        assertEquals(2031, at.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, at.get(Calendar.MONTH));
        assertEquals(1, at.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // A custom time arms one alarm, like the fixed options do.
        assertEquals(1, reminderAlarms().size());
    }

    @Test
    public void homeWithoutANetworkAsksForOneAndConnectingThereFiresIt() throws Exception {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Two saved networks; SSIDs in WifiConfiguration are kept in double quotes.
        wifi.addNetwork(network("Office"));
        wifi.addNetwork(network("HomeNet"));
        Robolectric.setupService(BackgroundService.class);
        FragmentActivity activity = openDialog(anna);
        // Option 0 is "At home"; with no home network saved yet, the dialog first asks which
        // network that is.
        choose(0);

        AlertDialog networks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Wi-Fi network for \"At home\"", shadowOf(networks).getTitle().toString());
        networks.getListView().performItemClick(null, 0, 0);
        networks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HistoryTest.idle();
        // The stored SSID shows that list index 0 stood for HomeNet, and that it is saved without
        // quotes.
        assertEquals("HomeNet", AppUtils.getPreferences(context).getString("pref_reminder_location_home_ssid", null));
        assertEquals("Reminder set: At home", ShadowToast.getTextOfLatestToast());
        // The first time, a word on how place reminders work; then the dialog closes
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HistoryTest.idle();
        assertTrue(activity.isFinishing());
        // A place reminder arms no alarm; only network changes can fire it.
        assertEquals(0, reminderAlarms().size());

        // Joining another network does not fire it. A disconnect comes in between, so joining
        // HomeNet is a fresh connect event, and that one fires it.
        connect(wifi, "Office");
        assertEquals(0, firedCount());
        disconnect();
        connect(wifi, "HomeNet");
        assertEquals(1, firedCount());
    }

    /** "When I leave" fires when the Wi-Fi connection drops, not when one comes. */
    @Test
    public void outFiresOnDisconnectOnly() throws Exception {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        Robolectric.setupService(BackgroundService.class);
        openDialog(WallpaperReminderDialogActivity.class, anna);
        choose(2);
        assertEquals("Reminder set: When I leave", ShadowToast.getTextOfLatestToast());

        // A connect never fires this reminder; only the disconnect after it does.
        connect(wifi, "HomeNet");
        assertEquals(0, firedCount());
        disconnect();
        assertEquals(1, firedCount());
    }

    /** From a history item's icon: the reminder dialog for licensed users, the pro offer for others. */
    @Test
    public void historyIconOpensTheReminderDialogOnlyWhenLicensed() throws Exception {
        // Starts unpaid, so the first half always sees the pro-feature dialog whatever the billing
        // mode.
        InAppBilling.setPaidForTests(false);
        HistoryTest.pastWelcome(context);
        HistoryTest.store(anna);
        MainActivity activity = HistoryTest.openHistory();
        AppListFragment page = HistoryTest.page(activity);
        HistoryTest.banner(page, "Anna").findViewById(ViewIds.banner_icon_layout).performClick();
        HistoryTest.idle();
        assertEquals(context.getString(StringIds.message_pro_feature),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No reminder dialog was started while the user is unlicensed.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Only billing mode 1 can be switched to paid here; in other modes the test ends after the
        // unlicensed half.
        if (AppUtils.getBillingMode(context) == 1) {
            InAppBilling.setPaidForTests(true);
            try {
                // A fresh history page is opened after switching to paid.
                activity = HistoryTest.openHistory();
                page = HistoryTest.page(activity);
                HistoryTest.banner(page, "Anna").findViewById(ViewIds.banner_icon_layout).performClick();
                // The start is read from the application's shadow rather than the activity's.
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(TransparentReminderDialogActivity.class.getName(), started.getComponent().getClassName());
                // The notification travels as a serialized string in the notification extra and is
                // read back with deserialize.
                assertEquals("Anna", NotificationInfo.deserialize(started.getStringExtra("notification")).titleText.toString());
            } finally {
                // Resets the paid flag even when an assertion fails, so later tests start unpaid.
                InAppBilling.setPaidForTests(false);
            }
        }
    }

    @Test
    public void remindersListTapEditsSwipeDeletesAndClearAllEmptiesIt() throws Exception {
        NotificationInfo bob = HistoryTest.notification("com.example.chat", 2, "Bob", "The build is green");
        openDialog(anna);
        choose(3);
        openDialog(bob);
        choose(4);
        // Two reminders, two alarms: one for each record.
        assertEquals(2, reminderAlarms().size());
        HistoryTest.pastWelcome(context);
        MainActivity activity = HistoryTest.openHistory();
        AppListFragment page = HistoryTest.page(activity);
        // The tab strip's first child holds the tab views; child 1 is the reminders tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.getView().findViewById(ViewIds.tabs)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        HistoryTest.idle();
        View list = page.reminderFragment.getView();
        assertNotNull(HistoryTest.find(list, "Anna"));

        // A tap opens the reminder dialog to change it; a new time replaces the old one
        HistoryTest.find(list, "Anna").findViewById(ViewIds.banner_content).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // A tap on a stored reminder starts the dialog in edit mode.
        assertTrue(edit.getBooleanExtra("edit", false));
        long before = System.currentTimeMillis();
        // The edit intent is replayed on a new dialog activity; in edit mode its title reads
        // "Change the reminder".
        Robolectric.buildActivity(TransparentReminderDialogActivity.class, edit).setup();
        HistoryTest.idle();
        assertEquals("Change the reminder", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        choose(4);
        // Still two records and two alarms, so the edit replaced the old reminder rather than
        // adding a second one.
        assertEquals(2, reminders().size());
        assertEquals(2, reminderAlarms().size());
        for (ReminderRecord r : reminders()) {
            if (r.getNotification().titleText.toString().equals("Anna")) {
                // The edited reminder now lies at least an hour after before, which is what option
                // 4 gives.
                assertTrue(r.getExecutionDate().getTime() >= before + 60 * 60000L);
            }
        }

        // A swipe deletes it and its alarm
        HistoryTest.swipe(HistoryTest.find(list, "Bob"));
        // The swipe removes the record and its alarm together.
        assertEquals(1, reminders().size());
        assertEquals("Anna", reminders().get(0).getNotification().titleText.toString());
        assertEquals(1, reminderAlarms().size());

        // Clear all, after a confirmation
        shadowOf(activity).clickMenuItem(ViewIds.menu_clear);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HistoryTest.idle();
        assertEquals(0, reminders().size());
        assertEquals(0, reminderAlarms().size());
        // Once cleared, the reminder page shows its own empty view.
        assertEquals(View.VISIBLE, list.findViewById(ViewIds.emptyView).getVisibility());

        // The toolbar's menu opens the reminder settings
        android.view.Menu menu = ((android.support.v7.widget.Toolbar) activity.findViewById(ViewIds.toolbar_actionbar)).getMenu();
        assertTrue(menu.findItem(ViewIds.menu_settings).isVisible());
        // Triggers the settings action the way the toolbar would; it starts the reminder
        // preference screen.
        menu.performIdentifierAction(ViewIds.menu_settings, 0);
        assertEquals(ReminderPreferenceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reminderSettingsSoundDisclaimerPatternAndTestButton() throws Exception {
        Robolectric.setupService(BackgroundService.class);
        // visible() attaches the window, so the preference rows and the floating button can be
        // clicked.
        ReminderPreferenceActivity activity = Robolectric.buildActivity(ReminderPreferenceActivity.class).setup().visible().get();
        HistoryTest.idle();
        ListView list = (ListView) activity.findViewById(android.R.id.list);

        // Turning the reminder sound on tells that the app may ring too
        click(list, "pref_reminder_ringtone");
        // The first click turns the sound off, so it starts out on; the second click turns it back
        // on, and only turning it on shows the disclaimer.
        assertFalse(PreferenceUtils.getBooleanPref(context, "pref_reminder_ringtone"));
        click(list, "pref_reminder_ringtone");
        assertTrue(PreferenceUtils.getBooleanPref(context, "pref_reminder_ringtone"));
        assertEquals(context.getString(StringIds.pref_sound_notification_disclaimer),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The pattern chosen here is the one a reminder vibrates with
        click(list, "pref_reminder_vibrate_pattern");
        AlertDialog patterns = ShadowAlertDialog.getLatestAlertDialog();
        // Entry 0 of the pattern dialog is stored as the string "0,200".
        patterns.getListView().performItemClick(null, 0, 0);
        patterns.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HistoryTest.idle();
        assertEquals("0,200", PreferenceUtils.getStringPref(context, "pref_reminder_vibrate_pattern"));

        // The floating button plays a test reminder, which vibrates with the stored pattern parsed
        // back into the array [0, 200].
        activity.findViewById(ViewIds.button_floating_action).performClick();
        HistoryTest.idle();
        android.os.Vibrator vibrator = (android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals("[0, 200]", java.util.Arrays.toString(shadowOf(vibrator).getPattern()));
    }

    static void click(ListView list, String key) {
        // Walks the adapter for the preference with this key. A row view is built for the click
        // because the preference listener receives it. A missing key throws AssertionError.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof android.preference.Preference && key.equals(((android.preference.Preference) item).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                HistoryTest.idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    FragmentActivity openDialog(NotificationInfo notification) {
        return openDialog(TransparentReminderDialogActivity.class, notification);
    }

    /** As a banner's reminder button opens it (the wallpaper one when the screen was locked). */
    FragmentActivity openDialog(Class<? extends FragmentActivity> type, NotificationInfo notification) {
        Intent intent = new Intent(context, type);
        // The notification travels serialized in the notification extra, the same extra the
        // history icon sends.
        intent.putExtra("notification", notification.serialize());
        FragmentActivity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the dialog's list of options show before choose() reads it.
        HistoryTest.idle();
        return activity;
    }

    static void choose(int option) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog's custom view must be the options ListView, or this cast fails.
        ListView options = (ListView) shadowOf(dialog).getView();
        // The same index is passed as position and as id.
        options.performItemClick(null, option, option);
        HistoryTest.idle();
    }

    static void done(FragmentActivity activity, String tag) {
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // assertNotNull names the tag, so a missing picker is reported by name.
        assertNotNull(tag, picker);
        // Presses the picker library's own done button, which confirms the value the picker shows.
        picker.getDialog().findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
        HistoryTest.idle();
    }

    /** The alarms that fire a reminder (the service sets others). */
    List<ShadowAlarmManager.ScheduledAlarm> reminderAlarms() {
        List<ShadowAlarmManager.ScheduledAlarm> found = new java.util.ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Keeps only alarms whose saved intent has the reminder action; the service arms
            // alarms of its own as well.
            if ("com.tallatix.REMINDER_FIRE".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                found.add(alarm);
            }
        }
        return found;
    }

    List<ReminderRecord> reminders() {
        // Each read opens and closes the database around one query.
        ReminderDatabase db = ReminderDatabase.getInstance(context);
        db.open();
        List<ReminderRecord> all = db.getAllReminders();
        db.close();
        return all;
    }

    int firedCount() {
        ReminderDatabase db = ReminderDatabase.getInstance(context);
        db.open();
        // Counts only the records marked as fired.
        int n = db.getRemindersByFired(true).size();
        db.close();
        return n;
    }

    static WifiConfiguration network(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID inside double quotes.
        config.SSID = "\"" + ssid + "\"";
        return config;
    }

    void connect(WifiManager wifi, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        // The connection info is set before the broadcast, so a receiver that reads the current
        // SSID sees the new network.
        shadowOf(wifi).setConnectionInfo(info);
        wifiState(NetworkInfo.State.CONNECTED);
    }

    void disconnect() {
        wifiState(NetworkInfo.State.DISCONNECTED);
    }

    void wifiState(NetworkInfo.State state) {
        // A NETWORK_STATE_CHANGED broadcast carries a Wi-Fi NetworkInfo whose detailed state
        // mirrors the given state. idle() lets the receivers handle it before the caller asserts.
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, state));
        context.sendBroadcast(intent);
        HistoryTest.idle();
    }
}
