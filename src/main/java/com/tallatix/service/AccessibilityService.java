/*
 * Receives accessibility events and hands each one first to every registered
 * AccessibilityEventListener, then, if the BackgroundService instance exists, converts it to a
 * NotificationInfo and dispatches it through that service's handler. The running instance is
 * stored in a static field in onCreate, so other code reaches it through getInstance. When the
 * service connects, devices below Ice Cream Sandwich get their service info built in code. The pro
 * app also launches the banner tutorial once, guarded by a preference flag.
 */
package com.tallatix.service;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.tallatix.AppUtils;
import com.tallatix.BackgroundService;
import com.tallatix.NotificationInfo;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.tutorial.BannerTutorialActivity;
import com.tallatix.util.Logger;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InlinedApi")
public class AccessibilityService extends android.accessibilityservice.AccessibilityService {

	private static final String TAG = AccessibilityService.class.getName();
	/**
	 * Null until onCreate runs, so getInstance returns null before the system has created the
	 * service.
	 */
	protected static AccessibilityService instance = null;

    /**
     * Duplicates are allowed, and each registration is called once per event, in the order the
     * listeners were added.
     */
    private List<AccessibilityEventListener> listeners = new ArrayList<AccessibilityEventListener>();

	public void onAccessibilityEvent(AccessibilityEvent event) {
        Logger.logInfo(TAG, "Accessibility event received : [" + event.toString() + "]");
        for(AccessibilityEventListener listener : listeners) {
            listener.onEventReceived(event);
        }
        // Checked on every event, so events are only forwarded to the handler while the background
        // service is running.
        if (BackgroundService.getInstance() != null) {
            BackgroundService.getInstance().getHandler().dispatch(
                this, NotificationInfo.fromAccessibilityEvent(event));
        }
	}

    @SuppressWarnings("deprecation")
    @Override
    public void onServiceConnected() {

        // Set the Accessibility service parameters as configured
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The service info is built in code only below Ice Cream Sandwich.
            configureLegacyService();
        }

        // Show banner tutorial
	    Context context = getApplicationContext();
        // The tutorial opens only for the pro app and only while the flag stored under the
        // tutorial class name is unset.
        if (TextUtils.isEmpty(PreferenceUtils.getStringPref(context,
                    BannerTutorialActivity.class.getName())) &&
                AppUtils.isNotifierPro(context)) {
            Intent intent = new Intent(context, BannerTutorialActivity.class);
            // Needed because the activity is started from a service context that has no task of
            // its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Stores the flag so the check above fails on later connections and the tutorial is
            // shown once.
            PreferenceUtils.setString(context, BannerTutorialActivity.class.getName(), "true");
        }
    }

    private void configureLegacyService() {
        Logger.logInfo(TAG, "Pre-ICS accessibility service initialization");
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;

        // A timeout of 0 delivers notification events without a minimum interval between them.
        info.notificationTimeout = 0;
        info.flags = AccessibilityServiceInfo.DEFAULT;
        info.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        setServiceInfo(info);
    }

    @Override
	public void onInterrupt() {}

	@Override
	public void onCreate() {
		super.onCreate();
		// Publishes this instance to getInstance.
		instance = this;
	}

    public void addListener(AccessibilityEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AccessibilityEventListener listener) {
        listeners.remove(listener);
    }

	public static AccessibilityService getInstance() {
		return instance;
	}
}
