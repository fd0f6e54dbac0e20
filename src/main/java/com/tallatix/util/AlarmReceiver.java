/*
 * Listens for the alarm-alert broadcasts of many clock apps and forwards each one to a single
 * AlarmListener. A caller builds the IntentFilter with createAlarmFilter, registers this receiver
 * with it and sets the listener. The receiver does not check which action arrived, so every
 * matched broadcast is handled the same way.
 */
package com.tallatix.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class AlarmReceiver extends BroadcastReceiver {
	private AlarmListener	listener;

	/**
	 * Action strings added to the filter; a broadcast carrying any one of them triggers the
	 * listener.
	 */
	private static final String[]	ALARM_ACTIONS	= {
		"com.android.deskclock.ALARM_ALERT",
		"com.android.alarmclock.ALARM_ALERT",
		// LG
		"com.lge.clock.alarmclock",
		// Samsung
		"com.samsung.sec.android.clockpackage.alarm.ALARM_ALERT",
		// Sony
		"com.sonyericsson.alarm.ALARM_ALERT",
		// HTC
		"com.htc.android.worldclock.ALARM_ALERT",
		"com.htc.worldclock.ALARM_ALERT",
		"com.htc.android.ALARM_ALERT",
		// Lenovo
		"com.lenovomobile.deskclock.ALARM_ALERT",
		"com.cn.google.AlertClock.ALARM_ALERT",
		"com.htc.android.worldclock.intent.action.ALARM_ALERT",
		"com.lenovo.deskclock.ALARM_ALERT",
		"zte.com.cn.alarmclock.ALARM_ALERT",
		// Motorola
		"com.motorola.blur.alarmclock.ALARM_ALERT",
		// LG
		"com.lge.alarm.alarmclocknew",
		"com.mobitobi.android.gentlealarm.ALARM_INFO",
		"com.urbandroid.sleep.alarmclock.ALARM_ALERT",
		"com.splunchy.android.alarmclock.ALARM_ALERT",
		"org.kaloersoftware.kaloerclock.ALARM_ALERT",
		"ch.bitspin.timely.ALARM_ALERT",
		"com.asus.alarmclock.ALARM_ALERT"
	};

	/**
	 * Returns a new filter on each call, holding every action in ALARM_ACTIONS.
	 */
	public static IntentFilter createAlarmFilter() {
		IntentFilter filter = new IntentFilter();
		for (String action : ALARM_ACTIONS)
			filter.addAction(action);
		return filter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// With no listener set, received alarms are dropped silently.
		if (listener != null)
			listener.onAlarm();
	}

	public void setListener(AlarmListener listener) {
		this.listener = listener;
	}
}
