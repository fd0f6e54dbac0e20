/*
 * Reports whether this app's notification-reading component is enabled in the system's secure
 * settings, choosing by API level: from API 18 (JELLY_BEAN_MR2) it checks the notification
 * listener list, below that the accessibility service list. Both settings hold colon-separated
 * component names, which each method splits with a SimpleStringSplitter and either compares
 * case-insensitively against this package's service names or returns as a list. The last two
 * getters return the running service singleton for the current API level, or null where that kind
 * of service does not apply.
 */
package com.tallatix.service;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tallatix.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used to obtain current settings regarding the listeners
 * of notifications and accessibility events.
 */
public class ListenerSettings {
    /**
     * Tag passed to every Logger call; it is the fully qualified class name.
     */
    private static final String logTag = ListenerSettings.class.getName();
    
    // below API 18 notifications are drawn from accessibility events
    public static boolean isServiceEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            return isNotificationListenerEnabled(context);
        else
            return isAccessibilityServiceEnabled(context);
    }

    /**
     * Returns true only when global accessibility is on (the setting equals 1) and the
     * enabled-services list holds this app's AccessibilityService component. A missing setting is
     * logged and leaves the flag at 0, so it counts as disabled.
     */
    private static boolean isAccessibilityServiceEnabled(Context context) {
        int accessibilityEnabled = 0; // != 1
        try {
            accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(), 
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            Logger.logError(logTag, "Error finding accessibility state setting, default accessibility not found : " + e.getMessage());
        }

        boolean result = false;
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            // get services
            String list = Settings.Secure.getString(context.getContentResolver(), 
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

            if (list != null) {
                splitter.setString(list);
                while (splitter.hasNext()) {
                    String service = splitter.next();

                    // For package com.example the entry must read
                    // com.example/com.tallatix.service.AccessibilityService, ignoring case. For
                    // example, a/B:com.example/com.tallatix.service.AccessibilityService splits
                    // into two entries and only the second matches.
                    if (service.equalsIgnoreCase(context.getPackageName()
                            + "/com.tallatix.service.AccessibilityService")
                            ) {
                        Logger.logInfo(logTag, "Requested accessibility service enabled");
                        // The loop keeps scanning after a match, and later entries cannot reset
                        // the result to false.
                        result = true;
                    }
                }
            }
        } else {
            Logger.logDebug(logTag, "Device accessibility disabled");
        }
        return result;
    }
    
    /**
     * Returns true when the notification listener setting names either the base listener or the
     * KitKat listener of this package, compared case-insensitively; a null setting yields false.
     */
    private static boolean isNotificationListenerEnabled(Context context) {
        String notificationPackage = context.getPackageName()
                + "/com.tallatix.service.NotificationListenerService";
        boolean result = false;

        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        String list = Settings.Secure.getString(context.getContentResolver(), 
                "enabled_notification_listeners");

        if (list != null) {
            splitter.setString(list);
            while (splitter.hasNext()) {
                String listener = splitter.next();

                if (listener.equalsIgnoreCase(notificationPackage)
                        || listener.equalsIgnoreCase(context.getPackageName() 
                                + "/com.tallatix.service.NotificationListenerKitKat")) {
                    Logger.logDebug(logTag, "Requested notification listener enabled");
                    result = true;
                }
            }
        }

        return result;
    }
    
    /**
     * Returns every entry of the notification listener setting in stored order, with duplicates
     * kept; below API 18, or when the setting is null, the list is empty.
     */
    public static List<String> getEnabledListeners(Context context) {
        List<String> result = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
            String list = Settings.Secure.getString(context.getContentResolver(), 
                    "enabled_notification_listeners");

            if (list != null) {
                splitter.setString(list);
                while (splitter.hasNext()) {
                    result.add(splitter.next());
                }
            }
        }
        return result;
    }
    
    /**
     * Parses the list the same way as getEnabledListeners, but for accessibility services, and
     * gates it on global accessibility being 1 rather than on API level, so a missing or 0 setting
     * gives an empty list.
     */
    public static List<String> getEnabledAccessibilityServices(Context context) {
        int accessibilityEnabled = 0; // != 1
        try {
            accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(), 
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            Logger.logError(logTag, "Error finding setting, default accessibility to not found: " + e.getMessage());
        }

        List<String> result = new ArrayList<String>();
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            // get services
            String list = Settings.Secure.getString(context.getContentResolver(), 
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

            if (list != null) {
                splitter.setString(list);
                while (splitter.hasNext()) {
                    result.add(splitter.next());
                }
            }
        } else {
            Logger.logDebug(logTag, "Device accessibility disabled");
        }
        return result;
    }
    
    /**
     * Gets a reference to the main notification service instance. Only use
     * this when certain that the service has been started otherwise null
     * is returned
     * 
     * @return null or a reference to the enabled notification service
     */
    public static NotificationListenerService getNotificationListener() {
        // API 19 and up use the KitKat listener's instance, API 18 uses the base listener's, and
        // anything older gets null.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                NotificationListenerKitKat.getInstance() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? 
                        NotificationListenerService.getInstance() : null;
    }

    // returns null from API 18 on, where the notification listener is used instead
    public static AccessibilityService getAccessibilityService() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? AccessibilityService.getInstance() : null;
    }
}
