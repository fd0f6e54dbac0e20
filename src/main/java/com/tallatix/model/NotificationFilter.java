/*
 * Decides whether an incoming notification is dropped before display. isFilteredOut runs a fixed
 * sequence of checks and returns true at the first match, so earlier checks win and the text
 * loading near the end runs only for notifications that passed every earlier check. isHiddenByApp
 * is a separate check on two package names and applies only on Lollipop and later. Both methods
 * are static and keep no state between calls.
 */
package com.tallatix.model;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;

import com.tallatix.ArrayResources;
import com.tallatix.NotificationInfo;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.DeviceUtils;
import com.tallatix.util.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * Validates notifications
 */
public class NotificationFilter {
	private static final String TAG = NotificationFilter.class.getName();
	
	/**
	 * @param flags of the notification
	 * @return True if the notification should be ignored
	 */
	@SuppressLint("NewApi")
	public static boolean isHiddenByApp(int flags, String packageName, Notification notification) {
		// publicVersion exists only from Lollipop on, so older devices skip both package rules and
		// get false.
		if (DeviceUtils.isLollipopOrLater()) {
			if (packageName.equals("com.google.android.gm") && notification.publicVersion==null)
				return true;
			// For this package any set flag bit hides the notification: flags 0x10 returns true,
			// flags 0 falls through to false.
			if (packageName.equals("com.google.android.apps.inbox") && flags != 0)
				return true;
		}
		
		return false;
	}
	
	/**
	 * Perform filtering on a notification
	 * @param context
	 * @param notificationPojo to validate
	 * @return true if the notification should be rejected
	 */
    public static boolean isFilteredOut(Context context, NotificationInfo notificationPojo) {
    	if (notificationPojo == null) {    		
    		Logger.logDebug(TAG, "Notification is null");
    		return true;
    	}
    	
    	// The service switch counts as on when the preference was never stored.
    	if(!PreferenceUtils.getBooleanOrDefault(context, "pref_service_enabled" , true)) {
    		Logger.logDebug(TAG, "Service disabled");
    		return true;
    	}
    	
    	if(notificationPojo.isOngoing()) {
    		Logger.logDebug(TAG, "Ongoing event, not displaying");
    		return true;
    	}					
    	
    	if(notificationPojo.category !=null && notificationPojo.category.equals("transport"))
    	{
    		Logger.logDebug(TAG, "Media playback notification, not displaying");
    		return true;
    	}
    	
    	if(notificationPojo.isForegroundService()) {
    		Logger.logDebug(TAG, "Foreground service, not displaying");
    		return true;
    	}					
    	
    	if(notificationPojo.isNoClear()) {
    		Logger.logDebug(TAG, "Flag no clear, not displaying");
    		return true;
    	}
    	
    	if (!PreferenceUtils.getScopedBoolean(context, notificationPojo.packageName, "pref_spec_enabled")) {
    		Logger.logDebug(TAG, "App disabled in the settings, not displaying");
    		return true;
    	}

    	if (notificationPojo.isLowPriority()) {
    		Logger.logDebug(TAG, "Low priority, not displaying");
    		return true;
    	}
    	
    	// Members of a group are dropped; only the group's summary can pass.
    	if (notificationPojo.group != null && !notificationPojo.groupSummary) {
    		Logger.logDebug(TAG, "Grouped notification, not displaying");
    		return true;
    	}
    	
    	// Packages in the exclusion array are dropped without a log entry, except this app's own
    	// package, which passes even if listed.
    	List<String> packages = Arrays.asList(context.getResources().getStringArray(ArrayResources.packages_exclude));
        if (packages.contains(notificationPojo.packageName) && !notificationPojo.packageName.equals(context.getPackageName())) {
        	return true;
        }
        
        // load fills the text fields, so the title test must follow it; group summaries pass even
        // with no title.
        notificationPojo.load(context);
        if (!notificationPojo.groupSummary && notificationPojo.titleText == null)
        {
        	Logger.logDebug(TAG, "Empty title, not displaying");
        	return true;
        }

		return false;
	}
}
