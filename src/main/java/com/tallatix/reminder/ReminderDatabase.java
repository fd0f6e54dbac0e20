/*
 * Stores reminders as rows of a SQLite table named reminders through a DatabaseHelper, and tells
 * registered ReminderListener objects about adds and deletes. Open must be called before any read
 * or write, since every query uses the handle that open assigns, and close is called afterwards.
 * Each row is keyed by the notification key followed by its when value, so adding again for the
 * same notification replaces the earlier row, and deletion must use that same string. Type 0 rows
 * are timed and carry an execution date; type 1 rows are location based and carry an ssid.
 */
package com.tallatix.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tallatix.NotificationInfo;
import com.tallatix.database.DatabaseHelper;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class handles the database for reminders
 */
public class ReminderDatabase {

	private static final String TAG = ReminderDatabase.class.getName();
	/**
	 * Created on the first getInstance call and reused after that, so listeners registered through
	 * it see changes made by every getInstance caller.
	 */
	private static ReminderDatabase instance;
	/**
	 * Null until open runs; each open assigns a writable handle from the helper.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper helper;
	/**
	 * Called in registration order by addTimedReminder, addLocationReminder and deleteReminder;
	 * deleteAll and markFired call none of them.
	 */
	private List<ReminderListener> listeners;

	/**
	 * readReminder reads these by index (1 notification, 3 execution_date, 4 type, 5 ssid, 6
	 * fired), so reordering the array changes what each record holds.
	 */
	private String[] columns = { "key",
			"notification",
			"date_added",
			"execution_date",
			"type", "ssid", "fired"};

	public ReminderDatabase(Context context) {
		listeners = new ArrayList<ReminderListener>();
		helper = new DatabaseHelper(context);
	}

	/**
	 * Only the first call's context builds the helper; later arguments are ignored.
	 */
	public static ReminderDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new ReminderDatabase(context);
		}
		return instance;
	}

	public void open() {
		database = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	/**
	 * Puts the formatted execution time into the caller's notification.reminderInfo before
	 * serializing, so the stored row, the broadcast and the listeners all carry that text.
	 */
	public void addTimedReminder(Context context, NotificationInfo notification,
			Date executionDate) {
		String reminderInfo = TimeFormatter.formatTime(context,
				executionDate.getTime());
		notification.reminderInfo = reminderInfo;
		String noti = notification.serialize();

		ContentValues values = new ContentValues();
		// Because of this composite key, replace overwrites any row for the same notification key
		// and when, so each notification instance holds at most one reminder.
		values.put("key", notification.getKey()
				+ notification.when);
		values.put("notification", noti);
		values.put("date_added", new Date().getTime());
		values.put("execution_date",
				executionDate.getTime());
		// Type 0 marks a timed row; ssid is not set.
		values.put("type", 0);
		values.put("fired", 0);

		// inserting row
		database.replace("reminders", null, values);
		
		// The broadcast carries the same serialized notification and execution time, in epoch
		// milliseconds, that were stored.
		Intent intent = new Intent("com.tallatix.REMINDER_ADDED");
		intent.putExtra("notification", noti);
		intent.putExtra("execution_date", executionDate.getTime());
		context.sendBroadcast(intent);

		Log.d(TAG,
				"Adding reminder for " + notification.getKey()
						+ notification.when + " at " + executionDate);
		// Logs the whole table after each change, which runs a full query every time.
		logReminders();
		
		// Notify listeners
		for (ReminderListener listener : listeners) {
			// Listeners get a record built from the values in memory, with fired false, not reread
			// from the table.
			listener.onReminderAdded(new ReminderRecord(0, 
					notification, executionDate, null, false));
		}
	}

	public void addLocationReminder(Context context,
			NotificationInfo notification, int locationType) {
		String ssid = null;

		// The ssid depends on locationType: 0 reads the saved home SSID preference, 1 the saved
		// work SSID, 2 the literal out, and any other value leaves it null.
		if (locationType == 0) {
			ssid = PreferenceUtils.getStringPref(context,
					"pref_reminder_location_home_ssid");
		} else if (locationType == 1) {
			ssid = PreferenceUtils.getStringPref(context,
					"pref_reminder_location_work_ssid");
		} else if (locationType == 2) {
			ssid = "out";
		}

		// For codes outside 0 to 2, getLocationName gives an empty string.
		notification.reminderInfo = ReminderLocations.getLocationName(context, locationType);
		String noti = notification.serialize();

		ContentValues values = new ContentValues();
		values.put("key", notification.getKey()
				+ notification.when);
		values.put("notification", noti);
		values.put("date_added", new Date().getTime());
		// Type 1 marks a location row; execution_date is not set here.
		values.put("type", 1);
		values.put("ssid", ssid);
		values.put("fired", 0);

		// inserting row
		database.replace("reminders", null, values);

		Log.d(TAG,
				"Adding reminder for " + notification.getKey()
						+ notification.when + " on " + ssid);
		
		logReminders();
		
		// Notify listeners
		for (ReminderListener listener : listeners) {
			listener.onReminderAdded(new ReminderRecord(1, 
					notification, null, ssid, false));
		}
	}
	
	/**
	 * Marks the reminder with the given key as fired.
	 */
	public void markFired(String key) {
		// Only the fired flag changes; the row stays in the table.
		ContentValues cv = new ContentValues();
		cv.put("fired", "1");
		String[] whereArgs = { key };
		database.update("reminders", cv, "key=?",
				whereArgs);
		Log.d(TAG, "Marking reminder as fired with key : " + key);
		logReminders();
	}

	/**
	 * Counts every row; the sort order does not change the count.
	 */
	public int getCount() {
		Cursor cursor = database.query("reminders", columns,
				null, null, null, null, "date_added"
						+ " ASC");
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Listeners are notified with the key even if no row matched.
	 */
	public void deleteReminder(String key) {
		database.delete("reminders",
				"key = ?", new String[] { key });
		// Notify listeners
		for (ReminderListener listener : listeners) {
			listener.onReminderRemoved(key);
		}
		Log.d(TAG, "Deleting reminder with key : " + key);
		logReminders();
	}

	/**
	 * Rows oldest first by date_added; an empty table gives an empty list.
	 */
	public List<ReminderRecord> getAllReminders() {
		List<ReminderRecord> results = new ArrayList<ReminderRecord>();
		Cursor cursor = database.query("reminders", columns,
				null, null, null, null, "date_added"
						+ " ASC");
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			results.add(readReminder(cursor));
		}
		cursor.close();
		return results;
	}

	/**
	 * The where text embeds both numbers: type 1 with fired false becomes type = 1 AND fired = 0,
	 * and rows come newest first.
	 */
	public List<ReminderRecord> getRemindersByTypeAndFired(int type, boolean fired) {
		int firedValue = fired ? 1 : 0;
		List<ReminderRecord> results = new ArrayList<ReminderRecord>();
		Cursor cursor = database.query("reminders", columns,
				"type = " + type + " AND "
						+ "fired = " + firedValue, 
						null, null, null,
						"date_added"
						+ " DESC");
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			results.add(readReminder(cursor));
		}
		cursor.close();
		return results;
	}
	
	/**
	 * The same filter without the type condition.
	 */
	public List<ReminderRecord> getRemindersByFired(boolean fired) {
		int firedValue = fired ? 1 : 0;
		List<ReminderRecord> results = new ArrayList<ReminderRecord>();
		Cursor cursor = database.query("reminders", columns,
						"fired = " + firedValue, 
						null, null, null,
						"date_added"
						+ " DESC");
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			results.add(readReminder(cursor));
		}
		cursor.close();
		return results;
	}

	public List<ReminderRecord> getRemindersBySsid(String ssid) {
		List<ReminderRecord> results = new ArrayList<ReminderRecord>();
		// Only type 1 rows whose ssid equals the bound argument, newest first; passing out matches
		// rows made with locationType 2.
		Cursor cursor = database.query("reminders", columns,
				"type = 1 AND "
						+ "ssid = ?", new String[] { ssid }, null, null,
				"date_added" + " DESC");
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			results.add(readReminder(cursor));
		}
		cursor.close();
		return results;
	}

	/**
	 * Removes every row without notifying listeners, so callers must refresh their own views.
	 */
	public void deleteAll() {
		database.delete("reminders", null, null);
	}
	
	public void logReminders() {
		for (ReminderRecord reminder : getAllReminders()) {
			Log.d(TAG, "Reminder in DB : " + reminder);
		}
	}

	private ReminderRecord readReminder(Cursor cursor) {
		// Reads the serialized notification from column 1 and marks it as a reminder before
		// wrapping it; fired is true only when column 6 holds 1.
		NotificationInfo notification = NotificationInfo
				.deserialize(cursor.getString(1));
		notification.reminder = true;
		return new ReminderRecord(
				cursor.getInt(4), notification, new Date(cursor.getLong(3)),
				cursor.getString(5), cursor.getInt(6) == 1);
	}

	/**
	 * Listeners stay registered until removeListener is called; ReminderFragment pairs these calls
	 * in onCreate and onDetach.
	 */
	public void addListener(ReminderListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(ReminderListener listener) {
		listeners.remove(listener);
	}

}
