/*
 * Keeps AlarmManager alarms for timed reminders in step with the reminder database, driven by
 * broadcasts. scheduleReminders sets an alarm for every unfired timed record; REMINDER_ADDED sets
 * one from the intent's extras; REMINDER_FIRE marks the record fired and shows the notification
 * through the background service's handler; REMINDER_REMOVED deletes the record and cancels its
 * alarm; REMINDER_CLEAR cancels every alarm in the list. Every alarm is a REMINDER_FIRE broadcast
 * carrying the serialized notification, and its request code is also kept in the static
 * scheduledReminders list so it can be cancelled later.
 */
package com.tallatix.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tallatix.BackgroundService;
import com.tallatix.NotificationInfo;
import com.tallatix.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReminderReceiver extends BroadcastReceiver {
  private static final String TAG = ReminderReceiver.class.getName();

  /**
   * In-memory record of alarms set by this process; it starts empty whenever the process starts,
   * so REMOVED and CLEAR only find alarms set since then. Scheduling the same reminder twice adds
   * two entries with one request code.
   */
  private static ArrayList<ReminderHolder> scheduledReminders = new ArrayList<ReminderHolder>();

  /**
   * Schedules all unfired date-based reminders from the database
   */
  public static void scheduleReminders(Context context) {
    ReminderDatabase db = ReminderDatabase.getInstance(context);
    db.open();
    // Type 0 selects timed reminders; location reminders get no alarm here.
    List<ReminderRecord> timedReminders = db.getRemindersByTypeAndFired(0, false);
    db.close();

    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    for (ReminderRecord record : timedReminders) {
      Logger.logDebug(TAG, "Setting reminder for " + record.getNotification().getAppName(context) + " at " + record.getExecutionDate());
      Intent intent = new Intent("com.tallatix.REMINDER_FIRE");
      intent.putExtra("notification", record.getNotification().serialize());
      // Each reminder needs its own request code: PendingIntent matching ignores extras, so with a
      // shared code FLAG_UPDATE_CURRENT would overwrite another reminder's alarm. The code comes
      // from the reminder's key, so setting the same reminder again replaces its alarm.
      int requestCode = requestCode(record.getNotification());
      scheduledReminders.add(new ReminderHolder(requestCode, record.getNotification()));
      PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      am.set(AlarmManager.RTC_WAKEUP, record.getExecutionDate().getTime(), pi);
    }
  }

  /**
   * The alarm's request code: the hash of the reminder's database key (notification key followed
   * by when).
   */
  static int requestCode(NotificationInfo notification) {
    return (notification.getKey() + notification.when).hashCode();
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Logger.logDebug(TAG, "Reminder event received");
    if (intent.getAction().equals("com.tallatix.REMINDER_ADDED")) {
      Logger.logDebug(TAG, "Adding reminder for notification : " + NotificationInfo.deserialize(intent.getStringExtra("notification")));
      // A missing execution_date extra reads as 0, the epoch.
      Date date = new Date(intent.getLongExtra("execution_date", 0));
      NotificationInfo notification = NotificationInfo.deserialize(intent.getStringExtra("notification"));

      Logger.logDebug(TAG, "Reminder will fire at : " + date);
      AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      Intent reminderIntent = new Intent("com.tallatix.REMINDER_FIRE");
      reminderIntent.putExtra("notification", intent.getStringExtra("notification"));
      int requestCode = requestCode(notification);
      scheduledReminders.add(new ReminderHolder(requestCode, notification));
      Logger.logDebug(TAG, "Adding reminder alarm for : " + notification.getKey() + " with requestCode : " + requestCode);
      PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, reminderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      am.set(AlarmManager.RTC_WAKEUP, date.getTime(), pi);
    } else if (intent.getAction().equals("com.tallatix.REMINDER_FIRE")) {
      NotificationInfo notification = NotificationInfo.deserialize(intent.getStringExtra("notification"));

      // Update fired state
      ReminderDatabase db = ReminderDatabase.getInstance(context);
      db.open();
      // The database key is the notification key joined with when, the same string requestCode
      // hashes.
      db.markFired(notification.getKey() + notification.when);
      db.close();

      Logger.logDebug(TAG, "Firing reminder for notification : " + notification);
      notification.reminder = true;

      // If the background service isn't running, the record is still marked fired but nothing is
      // shown.
      if (BackgroundService.getInstance() != null) {
        BackgroundService.getInstance().getHandler().showNotification(context, notification);
      }

    } else if (intent.getAction().equals("com.tallatix.REMINDER_REMOVED")) {
      // Remove the notification from the database
      NotificationInfo notification = NotificationInfo.deserialize(intent.getStringExtra("notification"));
      ReminderDatabase db = ReminderDatabase.getInstance(context);
      db.open();
      db.deleteReminder(notification.getKey() + notification.when);
      db.close();

      // Remove the alarm
      ReminderHolder toRemove = null;
      // Matches on the request code, which comes from the reminder's key.
      for (ReminderHolder holder : scheduledReminders) {
        // The last matching holder is kept, and only that one entry is removed even if the
        // reminder was scheduled more than once.
        if (holder.requestCode == requestCode(notification)) {
          toRemove = holder;
        }
      }
      if (toRemove != null) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        scheduledReminders.remove(toRemove);
        Intent unschedule = new Intent("com.tallatix.REMINDER_FIRE");
        unschedule.putExtra("notification", intent.getStringExtra("notification"));
        // A PendingIntent rebuilt with the same action and request code matches the one the alarm
        // holds, so cancel removes that alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, toRemove.requestCode, unschedule, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
      } else {
        Logger.logWarn(TAG, "Failed to find reminder alarm for : " + notification.getKey());
      }
      Logger.logDebug(TAG, "Dismissing reminder alarm for : " + NotificationInfo.deserialize(intent.getStringExtra("notification")).getKey());
    } else if (intent.getAction().equals("com.tallatix.REMINDER_CLEAR")) {

      AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      // Only the action and each stored request code decide which alarm is cancelled.
      for (ReminderHolder holder : scheduledReminders) {
        Intent unschedule = new Intent("com.tallatix.REMINDER_FIRE");
        unschedule.putExtra("notification", intent.getStringExtra("notification"));
        PendingIntent pi = PendingIntent.getBroadcast(context, holder.requestCode, unschedule, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
      }
      // Emptied after the loop, since removing entries inside a for-each over the list would throw
      // ConcurrentModificationException.
      scheduledReminders.clear();
      Logger.logDebug(TAG, "All reminder alarms cleared");
    }
  }
}
