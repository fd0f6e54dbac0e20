/*
 * Callback for NotificationHistory, told each time a row is added or removed.
 */
package com.tallatix.history;

import com.tallatix.NotificationInfo;

public interface HistoryListener {

	public void onRemoved(String key);

	public void onAdded(NotificationInfo notification);
}
