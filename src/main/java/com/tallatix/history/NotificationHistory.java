/*
 * Stores recent notifications in the recent_notifications table as serialized strings and tells
 * one listener about each add and removal. One instance is kept per process, and callers must call
 * open before add, count, removeByKey, getAll or clear, then close afterwards. After each add, the
 * oldest row is removed when there are more than 50.
 */
package com.tallatix.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tallatix.NotificationInfo;
import com.tallatix.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationHistory {
	
	private static final String TAG = NotificationHistory.class.getName();
	
	/**
	 * Created by the first getInstance call and reused afterwards; the context passed on that
	 * first call is the one the helper keeps.
	 */
	private static NotificationHistory instance;

	private SQLiteDatabase database;
    private DatabaseHelper helper;
    /**
     * Query projection: index 0 is the key and index 1 the serialized notification, as read by add
     * and fromCursor.
     */
    private String[] columns = { "key", 
    		"notification", "date_added" };
	private HistoryListener listener;
	
	private NotificationHistory(Context c) {
		helper = new DatabaseHelper(c);
	}
	
	public static NotificationHistory getInstance(Context c) {
		if (instance == null)
			instance = new NotificationHistory(c);
		return instance;
	}

	public void open() {
		// Assigns the handle that every other method uses; until the first call it is null.
		database = helper.getWritableDatabase();
	}

	public void close() {
		// Closes the helper's database, so the handle from open must not be used afterwards.
		helper.close();
	}

	public void add(NotificationInfo notification) {
		String serializedNotification = notification.serialize();
		ContentValues values = new ContentValues();
		// The row key is the notification key with its when value appended, and
		// SwipeRemoveListener builds the same string to delete it; replace overwrites any row that
		// has the same key.
		values.put("key", notification.getKey() +notification.when);
		values.put("notification", serializedNotification);
		values.put("date_added", new Date().getTime());
		database.replace("recent_notifications", null, values);

        // Keep at most 50 entries: drop the oldest one
        Cursor c = database.query("recent_notifications", columns, null, null, null, null, "date_added ASC");
        // Example: the 51st insert makes the count 51, so the first row in date_added order, the
        // oldest, is removed through removeByKey, which also notifies the listener.
        if (c.getCount() > 50) {
            c.moveToFirst();
            removeByKey(c.getString(0));
        }
        c.close();

        if (listener != null) {
			// The listener gets a new object deserialized from the stored string, not the caller's
			// object.
			listener.onAdded(NotificationInfo.deserialize(serializedNotification));
		}
		Log.d(TAG, "Adding notification to history with key : " + notification.getKey());
	}

    public int count() {
        // Counts every row, including reminders and tests.
        Cursor c = database.query("recent_notifications", columns, null, null, null, null, "date_added ASC");
        int count = c.getCount();
        c.close();
        return count;
    }

	public void removeByKey(String key) {
		// If no row has this key nothing is deleted, but the listener is still told.
		database.delete("recent_notifications", "key = ?", new String[] { key });
		Log.d(TAG, "Deleting notification from history with key : " + key);
        if (listener != null) {
            listener.onRemoved(key);
        }
	}

	public List<NotificationInfo> getAll() {
		final List<NotificationInfo> notifications = new ArrayList<NotificationInfo>();
        Cursor cursor = database.query("recent_notifications",
                columns, null, null, null, null, "date_added"
                        + " ASC");
        // Each row is reached by moveToPosition, so an empty cursor gives an empty list.
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
            notifications.add(fromCursor(cursor));
		}
		cursor.close();
		return notifications;
	}

	public void clear() {
        // The listener is not notified here; ClearConfirmListener updates the list itself.
        database.delete("recent_notifications", null, null);
	}

	private NotificationInfo fromCursor(Cursor cursor) {
		return NotificationInfo.deserialize(cursor.getString(1));
	}
	
	public void setListener(HistoryListener listener) {
		this.listener = listener;
	}

}
