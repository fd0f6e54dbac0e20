/*
 * Opens the app's SQLite file, creating the recent_notifications and reminders tables on first use
 * and, when the schema version changes, dropping both tables and recreating them empty.
 */
package com.tallatix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tallatix.StringIds;
import com.tallatix.util.Logger;

import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	public DatabaseHelper(Context c) {
		// The file name is the app name, lower-cased with all whitespace removed, plus ".db" (for
		// example "My App" gives "myapp.db"); raising the version argument 4 triggers onUpgrade,
		// which discards every stored row.
		super(c, c.getString(StringIds.app_name).toLowerCase(Locale.getDefault()).replaceAll("\\s", "") + ".db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table recent_notifications(key text primary key, notification text not null, date_added REAL not null);");
		db.execSQL("create table reminders(key text primary key, notification text not null, date_added REAL not null, execution_date REAL,type INT not null,ssid text,fired text not null);");
	}

	private static final String TAG = DatabaseHelper.class.getName();
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.logWarn(TAG, "Upgrading database from version " +
                oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        // The tables are dropped before onCreate runs because its create table statements have no
        // "if not exists" and would fail on a table that is still there.
        db.execSQL("DROP TABLE IF EXISTS recent_notifications");
		db.execSQL("DROP TABLE IF EXISTS reminders");
		onCreate(db);
	}

}
