/*
 * Declares named int constants, with one value for each animation name, running consecutively from
 * 2130968576 for abc_fade_in to 2130968600 for welcome_text_fade_in. The six abc_ fields and
 * interpolator_cycle get their value in the declaration. The rest are blank finals that the static
 * block assigns.
 */
package com.tallatix;

public final class AnimResources {
    public static final int abc_fade_in = 2130968576;
    public static final int abc_fade_out = 2130968577;
    public static final int abc_slide_in_bottom = 2130968578;
    public static final int abc_slide_in_top = 2130968579;
    public static final int abc_slide_out_bottom = 2130968580;
    public static final int abc_slide_out_top = 2130968581;
    /**
     * Blank final with no initializer, so it is not a compile-time constant: readers fetch it at
     * run time instead of having the number inlined, and it cannot be used as a switch case label.
     * The static block must assign it exactly once or the class does not compile.
     */
    public static final int banner_slide_in_down_simple;
    public static final int banner_slide_out_up;
    public static final int fade_in_fill;
    public static final int fade_out_fill;
    public static final int floating_action_button;
    /**
     * Assigned inline, unlike its neighbours, and takes 2130968587, the slot between
     * floating_action_button at 2130968586 and lockscreen_dialog_translate_in at 2130968588.
     */
    public static final int interpolator_cycle = 2130968587;
    public static final int lockscreen_dialog_translate_in;
    public static final int lockscreen_dialog_translate_out;
    public static final int lockscreen_slidelock_dim_fade_in;
    public static final int lockscreen_slidelock_dim_fade_out;
    public static final int lockscreen_unlock_lockerpro_icon_dim;
    public static final int lockscreen_unlock_lockerpro_icon_undim;
    public static final int pinview_dots_shake;
    public static final int welcome_banner_translate;
    public static final int welcome_button_translate;
    public static final int welcome_logo;
    public static final int welcome_logo_text;
    public static final int welcome_logo_translate;
    public static final int welcome_text_fade_in;

    static {
        // Runs once when the class is initialized, continuing the sequence and skipping
        // 2130968587, which interpolator_cycle already holds.
        banner_slide_in_down_simple = 2130968582;
        banner_slide_out_up = 2130968583;
        fade_in_fill = 2130968584;
        fade_out_fill = 2130968585;
        floating_action_button = 2130968586;
        lockscreen_dialog_translate_in = 2130968588;
        lockscreen_dialog_translate_out = 2130968589;
        lockscreen_slidelock_dim_fade_in = 2130968590;
        lockscreen_slidelock_dim_fade_out = 2130968591;
        lockscreen_unlock_lockerpro_icon_dim = 2130968592;
        lockscreen_unlock_lockerpro_icon_undim = 2130968593;
        pinview_dots_shake = 2130968594;
        welcome_banner_translate = 2130968595;
        welcome_button_translate = 2130968596;
        welcome_logo = 2130968597;
        welcome_logo_text = 2130968598;
        welcome_logo_translate = 2130968599;
        welcome_text_fade_in = 2130968600;
    }
}
