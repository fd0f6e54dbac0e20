/*
 * Collects the app's colour resource ids under one class, one field per R.color entry of the same
 * name, so other code can read them without naming R.
 */
package com.tallatix;

/**
 * Holds one int per colour name. The numbers are not known in advance: each field takes the value
 * that aapt gives the resource in R. R fields are compile-time constants, so these are too: javac
 * copies the number into every class that reads them, and they can serve as switch case labels.
 *
 * Not to be confused with com.heinrichreimersoftware.material_drawer.ColorRes, which holds the
 * drawer's fixed numbers.
 */
public final class ColorRes {
    /**
     * Each value is only an id. Resources or a context turn it into an actual colour.
     */
    public static final int app_color_accent = R.color.app_color_accent;
    public static final int app_color_accent_light = R.color.app_color_accent_light;
    public static final int app_color_drawer = R.color.app_color_drawer;
    public static final int app_color_primary = R.color.app_color_primary;
    public static final int app_color_primary_dark = R.color.app_color_primary_dark;
}
