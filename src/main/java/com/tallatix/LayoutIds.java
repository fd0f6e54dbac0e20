/*
 * Holds 121 public int constants and nothing else, with no methods and no state. The values run
 * from 2130903040 to 2130903160 with no gap and no repeat. They rise in the same order as the
 * names, which are sorted with the underscore placed before any letter. Since each field is a
 * compile-time constant, Java copies its value into every class that reads it, so a changed value
 * reaches callers only when they are recompiled as well.
 */
package com.tallatix;

/**
 * Declared final so no subclass can add to or shadow the set; all fields are static, so callers
 * read them through the class name with no instance.
 */
public final class LayoutIds {
    /**
     * Lowest value; every later field adds exactly one, so a field's value is 2130903040 plus its
     * zero-based position in the list.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_include = 2130903048;
    public static final int abc_activity_chooser_view_list_item = 2130903049;
    public static final int abc_expanded_menu_layout = 2130903050;
    public static final int abc_list_menu_item_checkbox = 2130903051;
    public static final int abc_list_menu_item_icon = 2130903052;
    public static final int abc_list_menu_item_layout = 2130903053;
    public static final int abc_list_menu_item_radio = 2130903054;
    public static final int abc_popup_menu_item_layout = 2130903055;
    public static final int abc_screen_content_include = 2130903056;
    public static final int abc_screen_simple = 2130903057;
    public static final int abc_screen_simple_overlay_action_mode = 2130903058;
    public static final int abc_screen_toolbar = 2130903059;
    public static final int abc_search_dropdown_item_icons_2line = 2130903060;
    public static final int abc_search_view = 2130903061;
    public static final int abc_simple_dropdown_hint = 2130903062;
    /**
     * The abc_ names end on the line above, yet the numbering runs on unbroken: this field is at
     * position 23, and 2130903040 + 23 = 2130903063.
     */
    public static final int activity_banner_tutorial = 2130903063;
    public static final int activity_fragment = 2130903064;
    public static final int activity_immersive_dismiss = 2130903065;
    public static final int activity_main = 2130903066;
    public static final int activity_welcome = 2130903067;
    public static final int app_list_item = 2130903068;
    public static final int banner = 2130903069;
    public static final int beta_indicator = 2130903070;
    public static final int calendar_date_picker_dialog = 2130903071;
    public static final int calendar_date_picker_done_button = 2130903072;
    public static final int calendar_date_picker_header_view = 2130903073;
    public static final int calendar_date_picker_selected_date = 2130903074;
    public static final int calendar_date_picker_view_animator = 2130903075;
    public static final int calendar_year_label_text_view = 2130903076;
    public static final int crop__activity_crop = 2130903077;
    public static final int crop__layout_done_cancel = 2130903078;
    public static final int date_picker_dialog = 2130903079;
    public static final int date_picker_view = 2130903080;
    public static final int dialog_color_picker = 2130903081;
    public static final int dialog_filter = 2130903082;
    public static final int dialog_filter_item = 2130903083;
    public static final int dialog_reminder_item = 2130903084;
    public static final int dialog_vibrate_custom = 2130903085;
    /**
     * drawer comes before drawer_divider_item and drawer_item because a name sorts ahead of every
     * longer name that starts with it; here 2130903086 is followed by 2130903087 and 2130903088.
     */
    public static final int drawer = 2130903086;
    public static final int drawer_divider_item = 2130903087;
    public static final int drawer_item = 2130903088;
    public static final int empty_time_zone_item = 2130903089;
    public static final int expiration_picker_dialog = 2130903090;
    public static final int expiration_picker_view = 2130903091;
    public static final int fragment_app_list = 2130903092;
    /**
     * fragment_app_list precedes this field because the underscore sorts before lowercase letters,
     * as in plain string comparison; that rule sets the order of every field in the class, and the
     * values follow that order.
     */
    public static final int fragment_apps = 2130903093;
    public static final int fragment_debug_bannerrecyclerview = 2130903094;
    public static final int fragment_debug_lockpatternview = 2130903095;
    public static final int fragment_debug_overlaybannerlist = 2130903096;
    public static final int fragment_debug_swipeablebannerlist = 2130903097;
    public static final int fragment_history = 2130903098;
    public static final int fragment_pinview_debug = 2130903099;
    public static final int fragment_preference = 2130903100;
    public static final int fragment_reminders = 2130903101;
    public static final int hms_picker_dialog = 2130903102;
    public static final int hms_picker_view = 2130903103;
    public static final int keyboard = 2130903104;
    public static final int keyboard_right_drawable = 2130903105;
    public static final int keyboard_right_drawable_with_header = 2130903106;
    public static final int keyboard_text = 2130903107;
    public static final int keyboard_text_with_header = 2130903108;
    public static final int keyboard_with_header = 2130903109;
    /**
     * Worked check in the middle of the list: lockscreen_clock_lockerpro sits at position 70, and
     * 2130903040 + 70 = 2130903110.
     */
    public static final int lockscreen_clock_lockerpro = 2130903110;
    public static final int lockscreen_clock_slidelock = 2130903111;
    public static final int lockscreen_pattern = 2130903112;
    public static final int lockscreen_pinview = 2130903113;
    public static final int lockscreen_security = 2130903114;
    public static final int lockscreen_slidelock_container = 2130903115;
    public static final int lockscreen_top = 2130903116;
    public static final int lockscreen_unlock_lockerpro = 2130903117;
    public static final int lockscreen_unlock_lockerpro_page = 2130903118;
    public static final int lockscreen_unlock_slidelock = 2130903119;
    /**
     * The values are distinct, so callers can use any of them as case labels in one switch; two
     * equal constants there would not compile.
     */
    public static final int number_picker_dialog = 2130903120;
    public static final int number_picker_view = 2130903121;
    public static final int preference_icon_pack_widget = 2130903122;
    public static final int preference_list_fragment = 2130903123;
    public static final int preference_seek_bar = 2130903124;
    public static final int preference_switcher = 2130903125;
    public static final int radial_time_header_label = 2130903126;
    public static final int radial_time_picker_dialog = 2130903127;
    public static final int recurrencepicker = 2130903128;
    public static final int recurrencepicker_end_text = 2130903129;
    public static final int recurrencepicker_freq_item = 2130903130;
    public static final int support_simple_spinner_dropdown_item = 2130903131;
    public static final int three_keys_view = 2130903132;
    public static final int three_keys_view_leftright = 2130903133;
    public static final int three_keys_view_right_drawable = 2130903134;
    public static final int three_keys_view_text = 2130903135;
    public static final int time_picker_dialog = 2130903136;
    public static final int time_picker_view = 2130903137;
    public static final int time_zone_filter_item = 2130903138;
    public static final int time_zone_item = 2130903139;
    /**
     * Sorts after time_zone_item because 'z' compares above '_', which keeps this value one above
     * 2130903139.
     */
    public static final int timezonepickerview = 2130903140;
    public static final int toast_service_state = 2130903141;
    public static final int toolbar_actionbar = 2130903142;
    public static final int view_app_list_item = 2130903143;
    public static final int view_banner_pager = 2130903144;
    public static final int view_bannerrecyclerview_with_scrollbars = 2130903145;
    public static final int view_info_bar = 2130903146;
    public static final int view_lockscreen = 2130903147;
    public static final int view_lockscreen_dialog = 2130903148;
    public static final int view_lockscreen_music_control = 2130903149;
    public static final int view_notification_action = 2130903150;
    public static final int view_patternview = 2130903151;
    public static final int view_pinview = 2130903152;
    /**
     * None of the values here overlaps the ranges used in MenuIds or RawResourceIds, which both
     * start above 2130903160, so an int from this class cannot be mistaken for one of theirs.
     */
    public static final int view_plus_one = 2130903153;
    public static final int view_reminderset_wifi_enable = 2130903154;
    public static final int view_shortcut_panel = 2130903155;
    public static final int view_shortcut_panel_item = 2130903156;
    public static final int view_status_bar = 2130903157;
    public static final int view_swipeable_banner_list = 2130903158;
    public static final int view_ticker = 2130903159;
    /**
     * Highest value: 2130903040 + 120 = 2130903160, matching 121 fields. A new field keeps the
     * ordering only if it takes its sorted place and every field after it moves up by one;
     * appending 2130903161 would keep values unique but break name order.
     */
    public static final int view_upgrade_dialog = 2130903160;
}
