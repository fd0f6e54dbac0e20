/*
 * Publishes one named int constant per colour entry, with no methods, no instance state and no
 * required order of calls; callers read a field and pass the number to whatever looks it up. Each
 * field is a static final int set from a literal, so it is a compile-time constant. javac copies
 * the number into every class that reads it, and a changed value here reaches those classes only
 * after they are recompiled as well.
 */
package com.heinrichreimersoftware.material_drawer;

/**
 * Final and holding only static fields, so members are reached through the class name and every
 * value is fixed when the code is built rather than computed at run time.
 */
public final class ColorRes {
    /**
     * Fields are listed alphabetically, but their numbers do not follow that order, so no value
     * should be derived from a neighbouring field by adding or subtracting.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131230861;

    public static final int abc_background_cache_hint_selector_material_light = 2131230862;

    public static final int abc_input_method_navigation_guard = 2131230783;

    public static final int abc_primary_text_disable_only_material_dark = 2131230863;

    public static final int abc_primary_text_disable_only_material_light = 2131230864;

    public static final int abc_primary_text_material_dark = 2131230865;

    public static final int abc_primary_text_material_light = 2131230866;

    public static final int abc_search_url_text = 2131230867;

    /**
     * Numerically the order is normal, selected, pressed: abc_search_url_text_normal is
     * 2131230780, abc_search_url_text_selected 2131230781 and abc_search_url_text_pressed
     * 2131230782.
     */
    public static final int abc_search_url_text_normal = 2131230780;

    public static final int abc_search_url_text_pressed = 2131230782;

    public static final int abc_search_url_text_selected = 2131230781;

    public static final int abc_secondary_text_material_dark = 2131230868;

    public static final int abc_secondary_text_material_light = 2131230869;

    /**
     * A dark/light pair has no fixed offset. Here the dark value is the higher one (2131230795
     * against 2131230794 for the light one), while for primary_material_dark and
     * primary_material_light the dark one is lower (2131230788 against 2131230789).
     */
    public static final int accent_material_dark = 2131230795;

    public static final int accent_material_light = 2131230794;

    public static final int background_floating_material_dark = 2131230786;

    public static final int background_floating_material_light = 2131230787;

    public static final int background_material_dark = 2131230784;

    public static final int background_material_light = 2131230785;

    public static final int bright_foreground_disabled_material_dark = 2131230802;

    public static final int bright_foreground_disabled_material_light = 2131230803;

    public static final int bright_foreground_inverse_material_dark = 2131230804;

    public static final int bright_foreground_inverse_material_light = 2131230805;

    public static final int bright_foreground_material_dark = 2131230800;

    public static final int bright_foreground_material_light = 2131230801;

    public static final int button_material_dark = 2131230796;

    public static final int button_material_light = 2131230797;

    public static final int dim_foreground_disabled_material_dark = 2131230808;

    public static final int dim_foreground_disabled_material_light = 2131230809;

    public static final int dim_foreground_material_dark = 2131230806;

    public static final int dim_foreground_material_light = 2131230807;

    public static final int divider = 2131230833;

    public static final int drawer_background = 2131230829;

    public static final int highlighted_text_material_dark = 2131230812;

    public static final int highlighted_text_material_light = 2131230813;

    public static final int hint_foreground_material_dark = 2131230810;

    public static final int hint_foreground_material_light = 2131230811;

    public static final int link_text_material_dark = 2131230814;

    public static final int link_text_material_light = 2131230815;

    public static final int material_blue_grey_800 = 2131230826;

    public static final int material_blue_grey_900 = 2131230827;

    public static final int material_blue_grey_950 = 2131230828;

    public static final int material_deep_teal_200 = 2131230824;

    public static final int material_deep_teal_500 = 2131230825;

    public static final int primary_dark_material_dark = 2131230790;

    public static final int primary_dark_material_light = 2131230791;

    public static final int primary_material_dark = 2131230788;

    public static final int primary_material_light = 2131230789;

    /**
     * The default text values interleave light and dark: primary light is 2131230816, secondary
     * light 2131230817, primary dark 2131230818 and secondary dark 2131230819.
     */
    public static final int primary_text_default_material_dark = 2131230818;

    public static final int primary_text_default_material_light = 2131230816;

    public static final int primary_text_disabled_material_dark = 2131230822;

    public static final int primary_text_disabled_material_light = 2131230820;

    public static final int ripple_material_dark = 2131230792;

    public static final int ripple_material_light = 2131230793;

    /**
     * scrim_start (2131230830) and scrim_end (2131230831) sit just below scrim (2131230832)
     * numerically, even though they are declared after it.
     */
    public static final int scrim = 2131230832;

    public static final int scrim_end = 2131230831;

    public static final int scrim_start = 2131230830;

    public static final int secondary_text_default_material_dark = 2131230819;

    public static final int secondary_text_default_material_light = 2131230817;

    public static final int secondary_text_disabled_material_dark = 2131230823;

    public static final int secondary_text_disabled_material_light = 2131230821;

    public static final int switch_thumb_normal_material_dark = 2131230798;

    public static final int switch_thumb_normal_material_light = 2131230799;
}
