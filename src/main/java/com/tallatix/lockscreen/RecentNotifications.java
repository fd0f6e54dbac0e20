package com.tallatix.lockscreen;

import java.util.ArrayList;
import java.util.List;

import com.tallatix.Notification2;

/**
 * Holds at most 50 distinct notifications, with duplicates judged by equals.
 */
public class RecentNotifications {

	private static List<Notification2> recentNotifications = new ArrayList<>();
	
	public static void add(Notification2 n) {
		if (!recentNotifications.contains(n)) {
			// When full, the oldest entry is dropped.
			if (recentNotifications.size() >= 50) {
				recentNotifications.remove(0);
			}
			recentNotifications.add(n);
		}
	}
	
	public static void remove(Notification2 n) {
		if (recentNotifications.contains(n)) {
			recentNotifications.remove(n);
		}
	}
	
	public static List<Notification2> getRecentNotifications() {
		return recentNotifications;
	}
	
	/**
	 * Replaces the list, so lists returned earlier keep their old contents.
	 */
	public static void clear() {
		recentNotifications = new ArrayList<>();
	}
}
