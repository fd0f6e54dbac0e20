/*
 * Callback that AlarmReceiver invokes each time a clock alarm broadcast arrives.
 */
package com.tallatix.util;

public interface AlarmListener {
	public void onAlarm();
}
