/*
 * Publishes one named int constant per dimension entry, covering sizes, paddings, margins, text
 * sizes and alpha levels, with no methods or shared state. The fields are compile-time constants,
 * so their numbers are copied into every class that reads them, and changing one here requires
 * rebuilding those classes. Alphabetical declaration order says nothing about numeric order. The
 * values run from 2131427394 for disabled_alpha_material_light up to 2131427461 for
 * list_item_text_secondary_margin.
 */
package com.heinrichreimersoftware.material_drawer;

/**
 * Final with only static members, so the class exists only to group the constants under one name.
 */
public final class DimenRes {
    public static final int abc_action_bar_default_height_material = 2131427414;

    public static final int abc_action_bar_default_padding_material = 2131427415;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131427416;

    public static final int abc_action_bar_progress_bar_size = 2131427399;

    public static final int abc_action_bar_stacked_max_height = 2131427398;

    public static final int abc_action_bar_stacked_tab_max_width = 2131427397;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131427418;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131427417;

    public static final int abc_action_button_min_height_material = 2131427421;

    public static final int abc_action_button_min_width_material = 2131427420;

    public static final int abc_action_button_min_width_overflow_material = 2131427419;

    public static final int abc_config_prefDialogWidth = 2131427396;

    public static final int abc_control_inset_material = 2131427410;

    public static final int abc_control_padding_material = 2131427411;

    public static final int abc_dropdownitem_icon_width = 2131427405;

    public static final int abc_dropdownitem_text_padding_left = 2131427403;

    public static final int abc_dropdownitem_text_padding_right = 2131427404;

    public static final int abc_panel_menu_list_width = 2131427400;

    public static final int abc_search_view_preferred_width = 2131427402;

    public static final int abc_search_view_text_min_width = 2131427401;

    /**
     * The text sizes rise numerically from abc_text_size_display_4_material at 2131427422 through
     * display_3, display_2, display_1, headline, title, subhead, menu, body_2, body_1, caption and
     * button, then large, medium and small, ending at 2131427436.
     */
    public static final int abc_text_size_body_1_material = 2131427431;

    public static final int abc_text_size_body_2_material = 2131427430;

    public static final int abc_text_size_button_material = 2131427433;

    public static final int abc_text_size_caption_material = 2131427432;

    public static final int abc_text_size_display_1_material = 2131427425;

    public static final int abc_text_size_display_2_material = 2131427424;

    public static final int abc_text_size_display_3_material = 2131427423;

    public static final int abc_text_size_display_4_material = 2131427422;

    public static final int abc_text_size_headline_material = 2131427426;

    public static final int abc_text_size_large_material = 2131427434;

    public static final int abc_text_size_medium_material = 2131427435;

    public static final int abc_text_size_menu_material = 2131427429;

    public static final int abc_text_size_small_material = 2131427436;

    public static final int abc_text_size_subhead_material = 2131427428;

    /**
     * The two toolbar text sizes sit apart from the other text sizes, at 2131427412 for the title
     * and 2131427413 for the subtitle.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131427413;

    public static final int abc_text_size_title_material = 2131427427;

    public static final int abc_text_size_title_material_toolbar = 2131427412;

    public static final int avatar_size = 2131427446;

    /**
     * Numerically the order is start, content, end: baseline_start is 2131427437, baseline_content
     * 2131427438 and baseline_end 2131427439.
     */
    public static final int baseline_content = 2131427438;

    public static final int baseline_end = 2131427439;

    public static final int baseline_start = 2131427437;

    public static final int big_avatar_size = 2131427447;

    public static final int dialog_fixed_height_major = 2131427408;

    public static final int dialog_fixed_height_minor = 2131427409;

    public static final int dialog_fixed_width_major = 2131427406;

    public static final int dialog_fixed_width_minor = 2131427407;

    /**
     * The light variant (2131427394) is numerically below the dark one (2131427395), and the two
     * are the lowest values in this class.
     */
    public static final int disabled_alpha_material_dark = 2131427395;

    public static final int disabled_alpha_material_light = 2131427394;

    public static final int divider_height = 2131427449;

    public static final int divider_margin = 2131427450;

    public static final int drawer_list_margin_vertical = 2131427444;

    public static final int drawer_margin_end = 2131427442;

    public static final int drawer_max_width = 2131427441;

    public static final int drawer_profile_height = 2131427443;

    /**
     * The drawer values run consecutively from 2131427440 to 2131427445 in the order width, max
     * width, margin end, profile height, list vertical margin, then icon_size. That order again
     * differs from the declaration order.
     */
    public static final int drawer_width = 2131427440;

    public static final int icon_size = 2131427445;

    /**
     * The nine list-item heights span 2131427451 to 2131427459, grouped by line count. Single-line
     * text, icon-text and image-text take the first three values, the two-line variants the next
     * three and the three-line variants the last three, so list_item_height_image_text_two_line is
     * 2131427456.
     */
    public static final int list_item_height_icon_text = 2131427452;

    public static final int list_item_height_icon_text_three_line = 2131427458;

    public static final int list_item_height_icon_text_two_line = 2131427455;

    public static final int list_item_height_image_text = 2131427453;

    public static final int list_item_height_image_text_three_line = 2131427459;

    public static final int list_item_height_image_text_two_line = 2131427456;

    public static final int list_item_height_text = 2131427451;

    public static final int list_item_height_text_three_line = 2131427457;

    public static final int list_item_height_text_two_line = 2131427454;

    public static final int list_item_margin = 2131427460;

    public static final int list_item_text_secondary_margin = 2131427461;

    public static final int profile_text_margin_bottom = 2131427448;
}
