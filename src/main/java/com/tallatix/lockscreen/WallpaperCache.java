/*
 * Reads the wallpaper image cached as wallpaper.png in the app's cache directory. loadWallpaper
 * returns null when the file is missing or cannot be decoded, and also when decoding runs out of
 * memory, which is caught and logged. hasWallpaper checks only that the file exists, so it can
 * return true for a file that fails to decode.
 */
package com.tallatix.lockscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class WallpaperCache {
    public static Bitmap loadWallpaper(Context context) {
        Bitmap wallpaper = null;
        try {
            wallpaper = BitmapFactory.decodeFile(context.getCacheDir().getPath() + "/wallpaper.png");
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return wallpaper;
    }

    public static boolean hasWallpaper(Context context) {
        File wallpaper = new File(context.getCacheDir().getPath() + "/wallpaper.png");
        return wallpaper.exists();
    }
}
