/*
 * Callback contract that ReminderDatabase uses to report changes to its table.
 */
package com.tallatix.reminder;

public interface ReminderListener {
	
	/**
	 * Called after a row is written, with a record built from the values in memory.
	 */
	public void onReminderAdded(ReminderRecord record);

	/**
	 * Called with the composite key after a delete, whether or not a row matched.
	 */
	public void onReminderRemoved(String key);
	
}
