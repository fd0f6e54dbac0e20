/*
 * Robolectric shadow that answers WallpaperManager.getDrawable with a solid colour, so code that
 * reads the system wallpaper gets a drawable in tests.
 */
package com.tallatix.lockscreen;

import android.app.WallpaperManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow needs android.app.wallpaper (API 36), which
 * the SDK 35 android-all lacks; this one stands in for it: the system wallpaper is a plain colour.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    @Implementation
    protected Drawable getDrawable() {
        // Each call builds a new drawable, so bounds or alpha one caller sets never reach the
        // next.
        return new ColorDrawable(0xFF37474F);
    }
}
