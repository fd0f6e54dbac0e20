package com.tallatix.service;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tallatix.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Class retrieves various information about the status of the service.
 * <p>
 *     It reports whether the notification listener or accessibility service
 *     of this application is enabled and gives access to the running instance.
 * </p>
 */
public class ServiceStatus {
    /**
     * Logging tag
     */
    private final static String TAG = ServiceStatus.class.getName();

    /**
     * Checks whether the service matching the platform version is enabled.
     *
     * @param context Context for lookups
     * @return enabled state of the service
     */
    public static boolean isServiceEnabled(Context context) {
        // Notification listeners are checked from API 18 (JELLY_BEAN_MR2) on. Below that the
        // accessibility service is checked instead, so only one of the two settings is read on a
        // given platform level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            return isNotificationListenerEnabled(context);
        else
            return isAccessibilityEnabled(context);
    }

    /**
     * Method checks to see if the device accessibility is enabled on the device and if the requested
     * service is enabled or not.
     *
     * @param context Context for lookups
     * @return enabled state of the accessibility service
     */
    private static boolean isAccessibilityEnabled(final Context context) {
        boolean accessibilityEnabled = false;
        boolean requestedServiceEnabled = false;

        // Check if the device accessibility is enabled
        int accessibilityEnabledState = 0;
        // If ACCESSIBILITY_ENABLED is absent, getInt throws SettingNotFoundException. The state
        // then stays 0 and the method returns false instead of failing.
        try {
            accessibilityEnabledState = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            Logger.logError(TAG, "Error finding accessibility state setting, default accessibility not found : " + e.getMessage());
        }
        // The secure setting holds enabled components as one colon-separated list of
        // "package/class" names.
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        // Only the value 1 counts as enabled. With 0 or any other value the service list is not
        // read and the result stays false.
        if (accessibilityEnabledState == 1) {
            accessibilityEnabled = true;
        } else {
            Logger.logInfo(TAG, "Device accessibility disabled");
        }

        if (accessibilityEnabled) {
            // getString returns null when the setting was never written, and the result then stays
            // false.
            String settingValue = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();
                    // An entry matches only as a whole, ignoring case. For package "pkg", the
                    // entry "pkg/com.tallatix.service.AccessibilityService" matches, while
                    // "pkg2/..." does not.
                    if (accessibilityService.equalsIgnoreCase(context.getPackageName() + "/com.tallatix.service.AccessibilityService")) {
                        Logger.logDebug(TAG, "Requested accessibility service enabled");
                        requestedServiceEnabled = true;
                    }
                }
            }
        }
        return requestedServiceEnabled;
    }

    /**
     * Method will test to see if the notification listener service enabled or not
     *
     * @param context Context for lookups
     * @return enabled state of the notification listener
     */
    private static boolean isNotificationListenerEnabled(Context context) {
        boolean requestedServiceEnabled = false;

        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
        // The setting is read by its literal key name, in the same colon-separated "package/class"
        // format.
        String settingValue = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (settingValue != null) {
            mStringColonSplitter.setString(settingValue);
            while (mStringColonSplitter.hasNext()) {
                String notificationListenerService = mStringColonSplitter.next();
                // Either listener class counts. getNotificationListenerService uses
                // NotificationListenerKitKat from API 19 and NotificationListenerService on API
                // 18.
                if (notificationListenerService.equalsIgnoreCase(context.getPackageName() + "/com.tallatix.service.NotificationListenerService") ||
                        notificationListenerService.equalsIgnoreCase(context.getPackageName() + "/com.tallatix.service.NotificationListenerKitKat")) {
                    Logger.logInfo(TAG, "Requested notification listener enabled");
                    requestedServiceEnabled = true;
                }
            }
        }
        return requestedServiceEnabled;
    }

    /**
     * Method will load the list of the enabled notification listeners
     *
     * @return the enabled notification listener components
     */
    public static List<String> getEnabledNotificationListeners(Context context) {
        // The result is never null. It is empty below API 18 or when the setting is unset. Entries
        // are returned as stored, so "a/b.C:d/e.F" gives ["a/b.C", "d/e.F"].
        List<String> accessibilityServices = new ArrayList<String>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
            String settingValue = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String notificationListenerService = mStringColonSplitter.next();
                    accessibilityServices.add(notificationListenerService);
                }
            }
        }
        return accessibilityServices;
    }

    /**
     * Method will load the list of the enabled accessibility services
     *
     * @return the enabled accessibility service components
     */
    public static List<String> getEnabledAccessibilityServices(Context context) {
        // The result is empty when device accessibility is off or its state setting is missing,
        // even if services are listed.
        List<String> accessibilityServices = new ArrayList<String>();
        boolean accessibilityEnabled = false;

        // Check if the device accessibility is enabled
        int accessibilityEnabledState = 0;
        try {
            accessibilityEnabledState = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            Logger.logError(TAG, "Error finding setting, default accessibility to not found: " + e.getMessage());
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabledState == 1) {
            accessibilityEnabled = true;
        } else {
            Logger.logInfo(TAG, "Device accessibility disabled");
            return accessibilityServices;
        }

        if (accessibilityEnabled) {
            String settingValue = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();
                    accessibilityServices.add(accessibilityService);
                }
            }
        }
        return accessibilityServices;
    }

    /**
     * Method will get a reference to the running notification listener service
     *
     * @return the running notification listener, or null below API 18
     */
    public static NotificationListenerService getNotificationListenerService() {
        NotificationListenerService notificationListenerService = null;

        // Below API 18 neither branch runs and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            notificationListenerService = NotificationListenerKitKat.getInstance();
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            notificationListenerService = NotificationListenerService.getInstance();

        return notificationListenerService;
    }

    /**
     * Method will get a reference to the running accessibility service
     *
     * @return the running accessibility service, or null from API 18 on
     */
    public static AccessibilityService getAccessibilityService() {
        AccessibilityService accessibilityService = null;

        // This is non-null only below API 18, matching the service isServiceEnabled checks there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            accessibilityService = AccessibilityService.getInstance();

        return accessibilityService;
    }

}
