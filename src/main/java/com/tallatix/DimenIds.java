/*
 * Collects the app's dimension resource ids under one class, one field per R.dimen entry of the
 * same name. Banner code reads its text, time, title and window sizes from here.
 */
package com.tallatix;

/**
 * Holds one int per dimension name. The numbers are not known in advance: each field takes the value
 * that aapt gives the resource in R. R fields are compile-time constants, so these are too: javac
 * copies the number into every class that reads them, and they can serve as switch case labels.
 */
public final class DimenIds {
    /**
     * These are ids, not sizes. getDimension or getDimensionPixelSize on Resources turns one into
     * pixels for the current screen.
     */
    public static final int banner_text_size_big = R.dimen.banner_text_size_big;
    public static final int banner_text_size_small = R.dimen.banner_text_size_small;
    public static final int banner_time_size_big = R.dimen.banner_time_size_big;
    public static final int banner_time_size_small = R.dimen.banner_time_size_small;
    public static final int banner_title_size_big = R.dimen.banner_title_size_big;
    public static final int banner_title_size_small = R.dimen.banner_title_size_small;
    /**
     * Window height has three steps (big, normal, small), while the text sizes have only big and
     * small.
     */
    public static final int banner_window_height_big = R.dimen.banner_window_height_big;
    public static final int banner_window_height_normal = R.dimen.banner_window_height_normal;
    public static final int banner_window_height_small = R.dimen.banner_window_height_small;
    public static final int notification_background_corner_radius = R.dimen.notification_background_corner_radius;
}
