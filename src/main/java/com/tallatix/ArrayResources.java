/*
 * Holds one int constant for each named array. The 51 fields are listed alphabetically, and their
 * values cover every integer from 2131558400 to 2131558450 exactly once, so no two names share a
 * value. Each is a static final with an initializer, so the compiler copies the number into any
 * class that reads it.
 */
package com.tallatix;

/**
 * Has only static fields. Because the values are inlined, changing one here needs every class that
 * reads it to be recompiled, or those classes keep the old number.
 */
public final class ArrayResources {

    /**
     * Source order does not follow value: backup_country_codes is 2131558410, while
     * banner_display_values on the next line is 2131558438.
     */
    public static final int backup_country_codes = 2131558410;
    public static final int backup_country_names = 2131558411;
    public static final int banner_display_values = 2131558438;
    public static final int empty = 2131558412;
    public static final int lockscreen_battery_values = 2131558432;
    public static final int lockscreen_unlock_lockerpro_shortcuts_default = 2131558450;
    public static final int lockscreen_weatherunit_values = 2131558439;
    public static final int packages_alarm = 2131558413;
    public static final int packages_dialer = 2131558414;
    public static final int packages_exclude = 2131558415;
    public static final int pref_allow_lite = 2131558417;
    public static final int pref_banner_display_array = 2131558420;
    public static final int pref_downtime_days_array = 2131558425;
    public static final int pref_downtime_days_short_array = 2131558426;
    /**
     * Names sharing a prefix are not always adjacent in value: pref_downtime_days_array is
     * 2131558425, while pref_downtime_days_values is 2131558446.
     */
    public static final int pref_downtime_days_values = 2131558446;
    public static final int pref_hide = 2131558416;
    public static final int pref_lockscreen_battery_array = 2131558419;
    public static final int pref_lockscreen_security_array = 2131558430;
    public static final int pref_lockscreen_security_values = 2131558431;
    public static final int pref_lockscreen_shortcuts_count_values = 2131558433;
    public static final int pref_lockscreen_shortcuts_pages_values = 2131558434;
    public static final int pref_lockscreen_theme_array = 2131558418;
    public static final int pref_lockscreen_theme_values = 2131558440;
    public static final int pref_lockscreen_weatherunit_array = 2131558421;
    public static final int pref_notification_maxlines_values = 2131558436;
    /**
     * Here the order is reversed: pref_notification_mode_array is 2131558445, one above
     * pref_notification_mode_values at 2131558444.
     */
    public static final int pref_notification_mode_array = 2131558445;
    public static final int pref_notification_mode_values = 2131558444;
    public static final int pref_notification_theme_array = 2131558435;
    public static final int pref_notification_theme_values = 2131558441;
    public static final int pref_notification_timeout_array = 2131558427;
    public static final int pref_notification_timeout_values = 2131558447;
    public static final int pref_privacy_array = 2131558422;
    public static final int pref_screen_timeout_array = 2131558428;
    public static final int pref_screen_timeout_values = 2131558448;
    public static final int pref_singleapp_default_array = 2131558424;
    public static final int pref_ticker_speed_array = 2131558429;
    public static final int pref_ticker_speed_values = 2131558449;
    public static final int pref_vibration_pattern_array = 2131558423;
    public static final int privacy_values = 2131558442;
    public static final int recurrence_freq = 2131558400;
    /**
     * The seven repeat_by_nth constants run in weekday order from Sunday at 2131558401 to Saturday
     * at 2131558407, so subtracting 2131558401 yields 0 for Sunday through 6 for Saturday.
     */
    public static final int repeat_by_nth_fri = 2131558406;
    public static final int repeat_by_nth_mon = 2131558402;
    public static final int repeat_by_nth_sat = 2131558407;
    public static final int repeat_by_nth_sun = 2131558401;
    public static final int repeat_by_nth_thurs = 2131558405;
    public static final int repeat_by_nth_tues = 2131558403;
    public static final int repeat_by_nth_wed = 2131558404;
    public static final int singleapp_default_values = 2131558437;
    public static final int timezone_rename_ids = 2131558408;
    public static final int timezone_rename_labels = 2131558409;
    public static final int vibration_pattern_values = 2131558443;
}
