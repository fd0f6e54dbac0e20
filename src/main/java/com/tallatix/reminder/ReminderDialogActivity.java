/*
 * Lets the user set a reminder for a notification from a dialog that can show over the lock
 * screen. onCreate reads the serialized notification from the intent, then either opens the date
 * picker at once (custom_date) or shows a list of seven options: indices 0 to 2 are location rows
 * (home, work, out) and 3 to 6 are time rows (30 minutes, 1 hour, tomorrow, custom).
 * onLocationSelected and applyOption act on a picked index, store the reminder through
 * scheduleReminder and close the activity with dismiss. Home or work without a saved Wi-Fi name
 * first goes through showSsidDialog.
 */
package com.tallatix.reminder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.network.WifiUtils;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.DeviceUtils;
import com.tallatix.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

@SuppressLint("NewApi")
public abstract class ReminderDialogActivity extends FragmentActivity {
  /**
   * Chooses between the edit and add dialog titles; read from the edit extra.
   */
  private boolean edit = false;
  /**
   * When true the option list is skipped and the date picker opens at once.
   */
  private boolean customDate = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fades the activity in; the matching fade-out is set in dismiss.
    overridePendingTransition(android.R.anim.fade_in, 0);
    // setStatusBarColor exists only from Lollipop (API 21) on, hence this check and the NewApi
    // suppression on the class.
    if (DeviceUtils.isLollipopOrLater()) {
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    NotificationInfo notification = NotificationInfo.deserialize(getIntent().getStringExtra("notification"));

    // When deserialization yields null there is no notification to attach a reminder to, so the
    // activity closes without showing anything.
    if (notification == null) {
      finish();
      return;
    }

    edit = getIntent().getBooleanExtra("edit", false);
    customDate = getIntent().getBooleanExtra("custom_date", false);
    // Set before branching, so both the picker path and the option list pass on a notification
    // flagged as a reminder.
    notification.reminder = true;

    if (customDate) {
      showCustomDatePicker(notification);
      return;
    }

    AlertDialog.Builder adb = new AlertDialog.Builder(this);
    if (edit) {
      adb.setTitle(getString(StringIds.reminder_edit));
    } else {
      adb.setTitle(getString(StringIds.reminder_add));
    }
    ListView lv = new ListView(this);
    lv.setDividerHeight(0);
    List<ReminderOption> options = new ArrayList<ReminderOption>();
    // Labels are computed once here, so the time rows show times relative to when the dialog
    // opened; applyOption reads the clock again when a row is picked.
    addOptions(options);
    ReminderOptionAdapter adapter = new ReminderOptionAdapter(this, this, 0, options);
    lv.setAdapter(adapter);
    lv.setOnItemClickListener(new ReminderOptionClickListener(this, adapter, notification));
    adb.setView(lv);
    adb.setOnCancelListener(new DialogCancelListener(this));
    adb.create().show();
  }

  /**
   * Stores the reminder: type 0 is a timed reminder at date, type 1 a location reminder for
   * locationType (0 home, 1 work, 2 out, as onLocationSelected passes them); for any other type
   * the database is only opened and closed. The toast shows the date and time in the device's own
   * formats, or the location name.
   */
  final void scheduleReminder(int type, NotificationInfo notification, Date date, int locationType) {
    ReminderDatabase db = ReminderDatabase.getInstance(this);
    db.open();

    if (type == 0) {
      db.addTimedReminder(this, notification, date);
      Toast.makeText(
          this,
          getString(StringIds.reminder_toast_date, DateFormat.getDateFormat(this).format(date), DateFormat.getTimeFormat(this).format(date)),
          Toast.LENGTH_LONG).show();
    } else if (type == 1) {
      db.addLocationReminder(this, notification, locationType);

      Toast.makeText(this, getString(StringIds.reminder_toast_location, ReminderLocations.getLocationName(this, locationType)), Toast.LENGTH_LONG).show();
    }
    db.close();
  }

  final void applyOption(int which, NotificationInfo notification) {
    // Index 6 is the custom row: the date picker takes over and the activity is not dismissed
    // here.
    if (which == 6) {
      showCustomDatePicker(notification);
    } else {
      // Starts from now; indices other than 3, 4 and 5 match no case and schedule for now.
      // Calendar.add carries over, so 23:45 plus 30 minutes becomes 00:15 on the next day.
      Calendar c = Calendar.getInstance();
      switch (which) {
      case 3:
        // 30 mins
        c.add(Calendar.MINUTE, 30);
        break;
      case 4:
        // 1 hour
        c.add(Calendar.HOUR, 1);
        break;
      case 5:
        // 1 day
        c.add(Calendar.DAY_OF_YEAR, 1);
        break;
      }
      // -1 is passed as locationType because a timed reminder has no location.
      scheduleReminder(0, notification, c.getTime(), -1);
      dismiss();
    }
  }

  private void showCustomDatePicker(NotificationInfo notification) {
    // The holder is handed to DateSelectedListener together with the notification.
    final DateTimeHolder holder = new DateTimeHolder(this);

    // The picker offers tomorrow (plusDays carries over to the next month or year)
    DateTime tomorrow = DateTime.now().plusDays(1);

    // Joda months run 1 to 12; the minus one turns them into the 0-based month numbering of
    // Calendar, so March (3) is passed as 2.
    CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment().setOnDateSetListener(
        new DateSelectedListener(this, holder, notification)).setPreselectedDate(
        tomorrow.getYear(), tomorrow.getMonthOfYear() - 1, tomorrow.getDayOfMonth());

    cdp.show(getSupportFragmentManager(), "date_picker");
  }

  /**
   * Index 0 is home, 1 work, 2 out. Home and work are set at once only when a Wi-Fi name is
   * already saved for them; otherwise the user picks a network first in showSsidDialog. Out needs
   * no network name and is always set. Other indices do nothing.
   */
  final void onLocationSelected(int which, NotificationInfo notification) {
    String ssid;
    switch (which) {
    case 0:
      // Home
      ssid = PreferenceUtils.getStringPref(this, "pref_reminder_location_home_ssid");
      if (!TextUtils.isEmpty(ssid)) {
        scheduleReminder(1, notification, null, 0);
        dismiss();
      } else {
        showSsidDialog(which, notification);
      }
      break;
    case 1:
      // Work
      ssid = PreferenceUtils.getStringPref(this, "pref_reminder_location_work_ssid");
      if (!TextUtils.isEmpty(ssid)) {
        scheduleReminder(1, notification, null, 1);
        dismiss();
      } else {
        showSsidDialog(which, notification);
      }
      break;
    case 2:
      // Out
      scheduleReminder(1, notification, null, 2);
      dismiss();
      break;
    }
  }

  /**
   * Secondary text for each row: the saved network name for home and work, empty for out, and for
   * 3 to 5 the time the reminder would fire, formatted by TimeFormatter. Index 6 matches no case
   * and gets an empty label. Example: at 14:50, row 4 shows 15:50.
   */
  private String getOptionLabel(int which) {
    String result = "";
    Calendar c = java.util.Calendar.getInstance();
    switch (which) {
    case 0:
      // Home
      result = PreferenceUtils.getStringPref(this, "pref_reminder_location_home_ssid");
      break;
    case 1:
      // Work
      result = PreferenceUtils.getStringPref(this, "pref_reminder_location_work_ssid");
      break;
    case 2:
      // Out
      result = "";
      break;
    case 3:
      // 30 mins
      c.add(java.util.Calendar.MINUTE, 30);
      result = TimeFormatter.formatTime(this, c.getTime().getTime());
      break;
    case 4:
      // 1 hour
      c.add(java.util.Calendar.MINUTE, 60);
      result = TimeFormatter.formatTime(this, c.getTime().getTime());
      break;
    case 5:
      // 1 day
      c.add(java.util.Calendar.DATE, 1);
      result = TimeFormatter.formatTime(this, c.getTime().getTime());
      break;
    }
    return result;
  }

  /**
   * Rows are added in index order 0 to 6, the numbering getOptionLabel, onLocationSelected and
   * applyOption use. The second argument is 0 for the three location rows and 1 for the four time
   * rows.
   */
  private void addOptions(List<ReminderOption> options) {
    options.add(new ReminderOption(this, 0, getString(StringIds.reminder_location_home), getOptionLabel(0)));
    options.add(new ReminderOption(this, 0, getString(StringIds.reminder_location_work), getOptionLabel(1)));
    options.add(new ReminderOption(this, 0, getString(StringIds.reminder_location_out), getOptionLabel(2)));
    options.add(new ReminderOption(this, 1, getString(StringIds.reminder_date_30min), getOptionLabel(3)));
    options.add(new ReminderOption(this, 1, getString(StringIds.reminder_date_1hour), getOptionLabel(4)));
    options.add(new ReminderOption(this, 1, getString(StringIds.reminder_date_tomorrow), getOptionLabel(5)));
    options.add(new ReminderOption(this, 1, getString(StringIds.reminder_date_custom), getOptionLabel(6)));
  }

  /**
   * Asks which configured Wi-Fi network stands for home or work. When WifiUtils returns null, a
   * prompt to turn Wi-Fi on is shown instead, whose OK goes to EnableWifiClickListener.
   */
  private void showSsidDialog(int which, NotificationInfo notification) {
    AlertDialog.Builder adb = new AlertDialog.Builder(this);
    String option = "";
    switch (which) {
    case 0:
      // Home
      option = getString(StringIds.reminder_location_home);
      break;
    case 1:
      // Work
      option = getString(StringIds.reminder_location_work);
      break;
    }
    adb.setTitle(getString(StringIds.reminder_dialog_ssid, option));

    List<String> ssids = WifiUtils.getConfiguredSsids(this);
    if (ssids != null) {
      // Open ssid list
      String[] ssidArray = ssids.toArray(new String[ssids.size()]);
      // The first network is preselected; with a null item listener, tapping a network only moves
      // the selection and the dialog stays open until a button is pressed.
      adb.setSingleChoiceItems(ssidArray, 0, null);
      adb.setPositiveButton(getString(android.R.string.ok), new SsidDialogClickListener(this, which, notification));
      adb.setNegativeButton(getString(android.R.string.cancel), null);
      // The negative button has no listener, so it only closes the dialog; the dismiss listener
      // below runs for every way the dialog closes.
      adb.setOnCancelListener(new WifiLearnedCancelListener(this));
      AlertDialog dialog = adb.create();
      dialog.setOnDismissListener(new WifiLearnedDismissListener(this));
      dialog.show();
    } else {
      // Open wifi disabled dialog
      AlertDialog.Builder wifiDisabledBuilder = new AlertDialog.Builder(this);
      wifiDisabledBuilder.setTitle(getString(StringIds.reminder_dialog_wifi_disabled_title));
      wifiDisabledBuilder.setMessage(getString(StringIds.reminder_dialog_wifi_disabled_message));
      wifiDisabledBuilder.setPositiveButton(android.R.string.ok, new EnableWifiClickListener(this));
      wifiDisabledBuilder.setNegativeButton(android.R.string.cancel, new DismissDialogClickListener(this));
      wifiDisabledBuilder.show();
    }

  }

  /**
   * overridePendingTransition must follow finish to set the exit animation; here the activity
   * fades out.
   */
  final void dismiss() {
    finish();
    overridePendingTransition(0, android.R.anim.fade_out);
  }

  @Override
  public void onAttachedToWindow() {
    // Lets the window show over the keyguard, wake the screen and keep it on while visible.
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onAttachedToWindow();
  }
}
