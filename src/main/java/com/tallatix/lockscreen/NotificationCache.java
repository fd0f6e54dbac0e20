/*
 * Holds one static, process-wide map of lockscreen notifications, capped at 50 entries. Entries
 * are keyed by the group key when notification grouping is on, and by the per-notification unique
 * key otherwise. Adding skips keys already present, and reads return a fresh list copy in HashMap
 * order.
 */
package com.tallatix.lockscreen;

import android.content.Context;

import com.tallatix.NotificationInfo;
import com.tallatix.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationCache {

    private static HashMap<String, NotificationInfo> cache = new HashMap<String, NotificationInfo>();

    public static void addNotification(Context context, NotificationInfo n) {
        String uniqueKey = n.getKey();
        // The grouping preference must have the same value at add and at remove time, or the two
        // calls compute different keys for the same notification.
        if (!PreferenceUtils.getBooleanPref(context, "pref_notification_group"))
            uniqueKey = n.getUniqueKey();
        if(!cache.keySet().contains(uniqueKey)) {
            // At 50 entries, the key evicted is whichever one the HashMap iterator yields first,
            // which is not necessarily the oldest.
            if (cache.size() >= 50) {
                cache.remove(cache.keySet().iterator().next());
            }
            cache.put(uniqueKey, n);
        }
    }

    public static void removeNotification(Context context, NotificationInfo n) {
        String uniqueKey = n.getKey();
        if (!PreferenceUtils.getBooleanPref(context, "pref_notification_group"))
            uniqueKey = n.getUniqueKey();
        if(cache.keySet().contains(uniqueKey)) {
            cache.remove(uniqueKey);
        }
    }

    public static List<NotificationInfo> getNotifications() {
        return new ArrayList<NotificationInfo>(cache.values());
    }

    public static void clearNotifications() {
        // Replaces the map instead of clearing it; lists already handed out by getNotifications
        // are separate copies either way.
        cache = new HashMap<String, NotificationInfo>();
    }

}
