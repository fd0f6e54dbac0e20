/*
 * Pixel sizes for window layout, read from the Android framework's resources.
 */
package com.tallatix.util;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtils {

	/**
	 * Height of the system status bar in pixels, from the framework's status_bar_height; 25dp when
	 * the framework does not define it.
	 */
	public static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the name is not found.
		if (resourceId > 0) {
			return context.getResources().getDimensionPixelSize(resourceId);
		}
		// At density 2.0, 25dp becomes 50 px; the cast truncates any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
				context.getResources().getDisplayMetrics());
	}
}
