/*
 * Immutable in-memory view of one table row. Type 0 records carry an execution date, and type 1
 * records carry an ssid.
 */
package com.tallatix.reminder;

import java.util.Date;

import com.tallatix.NotificationInfo;

public class ReminderRecord {

	private int type;
	private NotificationInfo notification;
	private Date executionDate;
	private String ssid;
	private boolean fired;

	public ReminderRecord(int type, NotificationInfo notification,
			Date executionDate, String ssid, boolean fired) {
		this.type = type;
		this.notification = notification;
		this.executionDate = executionDate;
		this.ssid = ssid;
		this.fired = fired;
	}

	public NotificationInfo getNotification() {
		return notification;
	}

	public Date getExecutionDate() {
		return executionDate;
	}

	public int getType() {
		return type;
	}

	public String getSsid() {
		return ssid;
	}

	/**
	 * Used for the debug log lines; it reads notification.packageName, so notification must not be
	 * null.
	 */
	@Override
	public String toString() {
		return type + ":" + notification.packageName + ":" + executionDate
				+ ":" + ssid + ":" + fired;
	}

}
