/*
 * Holds one static list of at most 50 notifications, with no two equal, oldest first.
 */
package com.tallatix.lockscreen;

import java.util.ArrayList;
import java.util.List;

import com.tallatix.NotificationInfo;

public class RecentNotifications {

	private static List<NotificationInfo> recentNotifications = new ArrayList<>();
	
	public static void add(NotificationInfo n) {
		if (!recentNotifications.contains(n)) {
			// When full, index 0 is the oldest and is dropped, so adding a 51st distinct item
			// evicts the first.
			if (recentNotifications.size() >= 50) {
				recentNotifications.remove(0);
			}
			recentNotifications.add(n);
		}
	}
	
	public static void remove(NotificationInfo n) {
		if (recentNotifications.contains(n)) {
			recentNotifications.remove(n);
		}
	}
	
	public static List<NotificationInfo> getRecentNotifications() {
		return recentNotifications;
	}
	
	public static void clear() {
		// Swaps in a new list, so lists already returned by getRecentNotifications keep their old
		// contents.
		recentNotifications = new ArrayList<>();
	}
}
