/*
 * Single static hook applied to an activity's window; it changes nothing on older releases.
 */
package com.tallatix.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;

import com.tallatix.system.DeviceUtils;

/**
 * Window decoration of the drawer activity: from Lollipop the status bar is made transparent, so
 * the DrawerLayout draws its own status bar background (app_color_primary) under it and the drawer
 * opens over the whole height.
 */
public class ActivityDecorator {

	@SuppressLint("NewApi")
	public static void decorate(Activity activity) {
		// setStatusBarColor exists only from API level 21; the version check lives in DeviceUtils,
		// which lint cannot see, hence the NewApi suppression.
		if (DeviceUtils.isLollipopOrLater()) {
			activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
	}
}
