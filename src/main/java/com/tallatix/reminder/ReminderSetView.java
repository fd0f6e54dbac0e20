/*
 * An embeddable counterpart of the reminder dialog activity: it lists the same seven options (0 to
 * 2 home, work, out; 3 to 6 thirty minutes, one hour, tomorrow, custom) and stores the chosen
 * reminder in the reminder database. Instead of finishing an activity it reports through
 * OnCloseListener, hands the custom date to OnCustomDateListener, and shows confirmations in an
 * info bar on infoBarParentView. When home or work has no saved network, the view swaps its own
 * content for a list of configured Wi-Fi networks or for a prompt to turn Wi-Fi on, and retitles
 * the LockscreenDialogView if one was given.
 */
package com.tallatix.reminder;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tallatix.LayoutIds;
import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.lockscreen.LockscreenDialogView;
import com.tallatix.network.WifiUtils;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.util.InfoBarHelper;
import com.tallatix.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReminderSetView extends LinearLayout {
  /**
   * Context the view was built with; the click listeners read it too, as WifiEnableClickListener
   * does.
   */
  Context context;
  /**
   * Parent for the info bar confirmations; set by setInfoBarParentView and also read by
   * WifiEnableClickListener.
   */
  View infoBarParentView;
  NotificationInfo notification;
  private boolean enabled = false;
  private OnCloseListener onCloseListener;
  private OnCustomDateListener customDateListener;
  private LockscreenDialogView lockscreenDialogView;

  public ReminderSetView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    // Builds the list in the constructor, so the time labels reflect the moment the view was
    // created, not when it is shown.
    setupListView();
  }

  public OnCloseListener getOnCloseListener() {
    return onCloseListener;
  }

  public void setOnCloseListener(OnCloseListener onCloseListener) {
    this.onCloseListener = onCloseListener;
  }

  public void setOnCustomDateListener(OnCustomDateListener onCustomDateListener) {
    this.customDateListener = onCustomDateListener;
  }

  private void setupListView() {
    ListView lv = new ListView(context);
    // The list fills the view; showSsidChoices later removes it and puts other content in its
    // place.
    addView(lv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    lv.setDividerHeight(0);
    List<AdapterItem> items = new ArrayList<AdapterItem>();
    addLocationAndDateItems(items);
    ReminderItemAdapter adapter = new ReminderItemAdapter(this, context, 0, items);
    lv.setAdapter(adapter);
  }

  public ReminderSetView(Context context) {
    this(context, null);
  }

  public void setNotification(NotificationInfo notification) {
    this.notification = notification;
  }

  /**
   * Same indices as getOptionLabel. For 6 the view closes and leaves date picking to the custom
   * date listener, if one is set. Otherwise c starts at now: 3 adds 30 minutes, 4 one hour, 5 one
   * day (10:00 on 31 December becomes 10:00 on 1 January); any other index matches no case and
   * schedules for now.
   */
  void applyOption(int option, NotificationInfo notification) {
    if (option == 6) {
      if (customDateListener != null) {
        customDateListener.onCustomDateSelected();
      }
      notifyClosed();

    } else {
      Calendar c = Calendar.getInstance();
      switch (option) {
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
      scheduleReminder(0, notification, c.getTime(), -1);
      notifyClosed();
    }
  }

  /**
   * Home (0) and work (1) are scheduled at once only when a network name is saved for them;
   * otherwise the view stays open and shows showSsidChoices. Out (2) is always scheduled; other
   * indices do nothing.
   */
  final void onLocationSelected(int which, NotificationInfo notification) {
    String ssid;
    switch (which) {
    case 0:
      // Home
      ssid = PreferenceUtils.getStringPref(context, "pref_reminder_location_home_ssid");
      if (!TextUtils.isEmpty(ssid)) {
        scheduleReminder(1, notification, null, 0);
        notifyClosed();
      } else {
        showSsidChoices(which, notification);
      }
      break;
    case 1:
      // Work
      ssid = PreferenceUtils.getStringPref(context, "pref_reminder_location_work_ssid");
      if (!TextUtils.isEmpty(ssid)) {
        scheduleReminder(1, notification, null, 1);
        notifyClosed();
      } else {
        showSsidChoices(which, notification);
      }
      break;
    case 2:
      // Out
      scheduleReminder(1, notification, null, 2);
      notifyClosed();
      break;
    }
  }

  /**
   * Does nothing when no listener is set.
   */
  final void notifyClosed() {
    if (onCloseListener != null) {
      onCloseListener.onClose();
    }
  }

  private void addLocationAndDateItems(List<AdapterItem> options) {
    options.add(new AdapterItem(this, 0, context.getString(StringIds.reminder_location_home), getOptionLabel(0)));
    options.add(new AdapterItem(this, 0, context.getString(StringIds.reminder_location_work), getOptionLabel(1)));
    options.add(new AdapterItem(this, 0, context.getString(StringIds.reminder_location_out), getOptionLabel(2)));
    options.add(new AdapterItem(this, 1, context.getString(StringIds.reminder_date_30min), getOptionLabel(3)));
    options.add(new AdapterItem(this, 1, context.getString(StringIds.reminder_date_1hour), getOptionLabel(4)));
    options.add(new AdapterItem(this, 1, context.getString(StringIds.reminder_date_tomorrow), getOptionLabel(5)));
    options.add(new AdapterItem(this, 1, context.getString(StringIds.reminder_date_custom), getOptionLabel(6)));
  }

  /**
   * Each network name becomes a row with type 0 and no info text.
   */
  private void addSsidItems(List<AdapterItem> options, String[] ssids) {
    for (String ssid : ssids) {
      options.add(new AdapterItem(this, 0, ssid, null));
    }
  }

  /**
   * type 0 stores a timed reminder for date, type 1 a location reminder for locationType; other
   * types only open and close the database. The confirmation text uses the device's date and time
   * formats or the location name.
   */
  final void scheduleReminder(int type, NotificationInfo notification, Date date, int locationType) {
    ReminderDatabase db = ReminderDatabase.getInstance(context);
    db.open();

    if (type == 0) {
      db.addTimedReminder(context, notification, date);

      InfoBarHelper.show(
          context,
          "reminder",
          infoBarParentView,
          context.getString(StringIds.reminder_toast_date, DateFormat.getDateFormat(context).format(date), DateFormat.getTimeFormat(context).format(date)),
          5000);

    } else if (type == 1) {
      db.addLocationReminder(context, notification, locationType);

      InfoBarHelper.show(context, "reminder", infoBarParentView, context.getString(StringIds.reminder_toast_location, ReminderLocations.getLocationName(context, locationType)),
          5000);
    }
    db.close();
  }

  /**
   * Replaces the option list in place: with a network list when WifiUtils returns names, otherwise
   * with a view holding yes and no buttons to turn Wi-Fi on. The dialog title, when a dialog view
   * is set, changes to match.
   */
  private void showSsidChoices(int which, NotificationInfo notification) {
    String option = "";
    switch (which) {
    case 0:
      // Home
      option = context.getString(StringIds.reminder_location_home);
      break;
    case 1:
      // Work
      option = context.getString(StringIds.reminder_location_work);
      break;
    }

    if (lockscreenDialogView != null) {
      lockscreenDialogView.setTitle(context.getString(StringIds.reminder_dialog_ssid, option));
    }

    List<String> ssids = WifiUtils.getConfiguredSsids(context);
    if (ssids != null) {
      // Open ssid list
      String[] ssidArray = ssids.toArray(new String[ssids.size()]);
      ListView lv = new ListView(context);
      // removeAllViews drops the option list so only the new list is shown.
      removeAllViews();
      addView(lv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      lv.setDividerHeight(0);
      List<AdapterItem> items = new ArrayList<AdapterItem>();
      addSsidItems(items, ssidArray);
      ReminderItemAdapter adapter = new ReminderItemAdapter(this, context, 0, items);
      // The new adapter records that its rows are network names for location which (0 home, 1
      // work).
      adapter.ssidMode = true;
      adapter.locationType = which;
      lv.setAdapter(adapter);
    } else {
      // Open wifi disabled dialog
      View viewEnable = LayoutInflater.from(context).inflate(LayoutIds.view_reminderset_wifi_enable, null);
      removeAllViews();
      lockscreenDialogView.setTitle(context.getString(StringIds.reminder_dialog_wifi_disabled_title));
      viewEnable.findViewById(ViewIds.button_yes).setOnClickListener(new WifiEnableClickListener(this));
      viewEnable.findViewById(ViewIds.button_no).setOnClickListener(new WifiCancelClickListener(this));
      addView(viewEnable, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

  }

  /**
   * Row subtitles: saved network names for home and work, empty for out and for 6, and for 3 to 5
   * the formatted time the reminder would fire. Case 4 adds 60 minutes, the same hour applyOption
   * adds with Calendar.HOUR.
   */
  private String getOptionLabel(int which) {
    String result = "";
    Calendar c = java.util.Calendar.getInstance();
    switch (which) {
    case 0:
      // Home
      result = PreferenceUtils.getStringPref(context, "pref_reminder_location_home_ssid");
      break;
    case 1:
      // Work
      result = PreferenceUtils.getStringPref(context, "pref_reminder_location_work_ssid");
      break;
    case 2:
      // Out
      result = "";
      break;
    case 3:
      // 30 mins
      c.add(java.util.Calendar.MINUTE, 30);
      result = TimeFormatter.formatTime(context, c.getTime().getTime());
      break;
    case 4:
      // 1 hour
      c.add(java.util.Calendar.MINUTE, 60);
      result = TimeFormatter.formatTime(context, c.getTime().getTime());
      break;
    case 5:
      // 1 day
      c.add(java.util.Calendar.DATE, 1);
      result = TimeFormatter.formatTime(context, c.getTime().getTime());
      break;
    }
    return result;
  }

  public void setInfoBarParentView(View infoBarParentView) {
    this.infoBarParentView = infoBarParentView;
  }

  /**
   * Optional; when set, its title follows the network-choice step.
   */
  public void setLockscreenDialogView(LockscreenDialogView lockscreenDialogView) {
    this.lockscreenDialogView = lockscreenDialogView;
  }
}
