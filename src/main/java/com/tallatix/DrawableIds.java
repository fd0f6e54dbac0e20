/*
 * Collects the app's drawable resource ids under one class, one field per R.drawable entry of the
 * same name. Each value is an id that only Resources or a context turns into an image. Fields are
 * listed alphabetically, not grouped by use.
 */
package com.tallatix;

/**
 * Holds one int per drawable name. The numbers are not known in advance: each field takes the value
 * that aapt gives the resource in R. R fields are compile-time constants, so these are too: javac
 * copies the number into every class that reads them, and they can serve as switch case labels.
 *
 * ic_action_actionbar is a bitmap: callers decode it with BitmapFactory and cast it to
 * BitmapDrawable.
 */
public final class DrawableIds {
    public static final int drawer_shadow = R.drawable.drawer_shadow;
    public static final int ic_action_actionbar = R.drawable.ic_action_actionbar;
    public static final int ic_action_clock = R.drawable.ic_action_clock;
    public static final int ic_action_system = R.drawable.ic_action_system;
    public static final int ic_actionbar = R.drawable.ic_actionbar;
    /**
     * The ids ending in grey600_36dp are one group with a shared suffix, and those ending in
     * white_36dp further down are another. The suffix is part of the resource name.
     */
    public static final int ic_apps_grey600_36dp = R.drawable.ic_apps_grey600_36dp;
    public static final int ic_avatar = R.drawable.ic_avatar;
    /**
     * ic_avatar and ic_avatar_off share a name, and the second is marked off by its suffix.
     */
    public static final int ic_avatar_off = R.drawable.ic_avatar_off;
    /**
     * Two Bluetooth ids, plain and connected. A caller picks one of them by name.
     */
    public static final int ic_bluetooth_connected_white_36dp = R.drawable.ic_bluetooth_connected_white_36dp;
    public static final int ic_bluetooth_white_36dp = R.drawable.ic_bluetooth_white_36dp;
    public static final int ic_camera_app = R.drawable.ic_camera_app;
    public static final int ic_check_circle_white_36dp = R.drawable.ic_check_circle_white_36dp;
    public static final int ic_extension_grey600_36dp = R.drawable.ic_extension_grey600_36dp;
    public static final int ic_history_grey600_36dp = R.drawable.ic_history_grey600_36dp;
    public static final int ic_lock_grey600_36dp = R.drawable.ic_lock_grey600_36dp;
    /**
     * Battery set with seven steps named 15, 28, 43, 57, 71, 85 and 100. They appear in string
     * order, so 100 comes first. A caller mapping a level onto them has to order them by the
     * number, not by their place in this list.
     */
    public static final int ic_lockscreen_battery_jb_100 = R.drawable.ic_lockscreen_battery_jb_100;
    public static final int ic_lockscreen_battery_jb_15 = R.drawable.ic_lockscreen_battery_jb_15;
    public static final int ic_lockscreen_battery_jb_28 = R.drawable.ic_lockscreen_battery_jb_28;
    public static final int ic_lockscreen_battery_jb_43 = R.drawable.ic_lockscreen_battery_jb_43;
    public static final int ic_lockscreen_battery_jb_57 = R.drawable.ic_lockscreen_battery_jb_57;
    public static final int ic_lockscreen_battery_jb_71 = R.drawable.ic_lockscreen_battery_jb_71;
    public static final int ic_lockscreen_battery_jb_85 = R.drawable.ic_lockscreen_battery_jb_85;
    /**
     * The charging set repeats the same seven steps, so every plain battery id has a charging twin
     * with the same suffix.
     */
    public static final int ic_lockscreen_battery_jb_charging_100 = R.drawable.ic_lockscreen_battery_jb_charging_100;
    public static final int ic_lockscreen_battery_jb_charging_15 = R.drawable.ic_lockscreen_battery_jb_charging_15;
    public static final int ic_lockscreen_battery_jb_charging_28 = R.drawable.ic_lockscreen_battery_jb_charging_28;
    public static final int ic_lockscreen_battery_jb_charging_43 = R.drawable.ic_lockscreen_battery_jb_charging_43;
    public static final int ic_lockscreen_battery_jb_charging_57 = R.drawable.ic_lockscreen_battery_jb_charging_57;
    public static final int ic_lockscreen_battery_jb_charging_71 = R.drawable.ic_lockscreen_battery_jb_charging_71;
    public static final int ic_lockscreen_battery_jb_charging_85 = R.drawable.ic_lockscreen_battery_jb_charging_85;
    /**
     * ic_media_pause and ic_media_play form one play/pause pair. The white_36dp pause and
     * play_arrow ids further down form a second.
     */
    public static final int ic_media_pause = R.drawable.ic_media_pause;
    public static final int ic_media_play = R.drawable.ic_media_play;
    public static final int ic_music = R.drawable.ic_music;
    public static final int ic_notifications_grey600_36dp = R.drawable.ic_notifications_grey600_36dp;
    public static final int ic_notifications_off_white_36dp = R.drawable.ic_notifications_off_white_36dp;
    public static final int ic_pause_white_36dp = R.drawable.ic_pause_white_36dp;
    public static final int ic_play_arrow_white_36dp = R.drawable.ic_play_arrow_white_36dp;
    /**
     * Cellular signal ids run from 0 to 4 bars, five in all. The Wi-Fi id that follows exists only
     * in its 4-bar form.
     */
    public static final int ic_signal_cellular_0_bar_white_36dp = R.drawable.ic_signal_cellular_0_bar_white_36dp;
    public static final int ic_signal_cellular_1_bar_white_36dp = R.drawable.ic_signal_cellular_1_bar_white_36dp;
    public static final int ic_signal_cellular_2_bar_white_36dp = R.drawable.ic_signal_cellular_2_bar_white_36dp;
    public static final int ic_signal_cellular_3_bar_white_36dp = R.drawable.ic_signal_cellular_3_bar_white_36dp;
    public static final int ic_signal_cellular_4_bar_white_36dp = R.drawable.ic_signal_cellular_4_bar_white_36dp;
    public static final int ic_signal_wifi_4_bar_white_36dp = R.drawable.ic_signal_wifi_4_bar_white_36dp;
    public static final int ic_skip_next_white_36dp = R.drawable.ic_skip_next_white_36dp;
    public static final int ic_skip_previous_white_36dp = R.drawable.ic_skip_previous_white_36dp;
    public static final int ic_sms_failed_grey600_36dp = R.drawable.ic_sms_failed_grey600_36dp;
    public static final int ic_vibration_white_36dp = R.drawable.ic_vibration_white_36dp;
    /**
     * Nine weather ids, all with the white_36dp suffix. A caller has to map its own condition onto
     * one of them, since none is marked as a default.
     */
    public static final int ic_weather_cloudy_white_36dp = R.drawable.ic_weather_cloudy_white_36dp;
    public static final int ic_weather_hail_white_36dp = R.drawable.ic_weather_hail_white_36dp;
    public static final int ic_weather_lightning_white_36dp = R.drawable.ic_weather_lightning_white_36dp;
    public static final int ic_weather_partlycloudy_white_36dp = R.drawable.ic_weather_partlycloudy_white_36dp;
    public static final int ic_weather_pouring_white_36dp = R.drawable.ic_weather_pouring_white_36dp;
    public static final int ic_weather_rainy_white_36dp = R.drawable.ic_weather_rainy_white_36dp;
    public static final int ic_weather_snowy_white_36dp = R.drawable.ic_weather_snowy_white_36dp;
    public static final int ic_weather_sunny_white_36dp = R.drawable.ic_weather_sunny_white_36dp;
    public static final int ic_weather_windy_white_36dp = R.drawable.ic_weather_windy_white_36dp;
    /**
     * The only id here without the ic_ prefix.
     */
    public static final int lockscreen_shortcut_add = R.drawable.lockscreen_shortcut_add;
}
