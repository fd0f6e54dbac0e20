/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no instance
 * fields and no static code beyond the literal values. Every member is public static final with a
 * literal initializer, so each one is a compile-time constant. Other classes copy these values
 * into their own compiled code and can use them as switch case labels. The constants are listed
 * alphabetically by name, which has nothing to do with their numeric order, so neighbours in the
 * file are rarely neighbours in value. Several name families do hold consecutive values, and the
 * comments below trace where that holds and where it breaks.
 */
package com.tallatix;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so the implicit public
 * no-argument one exists, but an instance carries no state and every member is reached through the
 * class name. Callers embed the literal values at compile time, so changing a number here has no
 * effect on a class compiled earlier until that class is rebuilt. Renaming or removing a constant,
 * by contrast, fails at compile time in every caller that names it.
 */
public final class ViewIds {
        /**
         * Alphabetical order does not follow value: action_bar is 2131624011 while the next entry,
         * action_bar_activity_content, is 2131623942, which is lower by 69. Code that walks these
         * constants must not assume ascending values or rely on where a name sits in the file.
         */
        public static final int action_bar = 2131624011;
        public static final int action_bar_activity_content = 2131623942;
        public static final int action_bar_container = 2131624010;
        public static final int action_bar_root = 2131624006;
        public static final int action_bar_spinner = 2131623941;
        public static final int action_bar_subtitle = 2131623993;
        public static final int action_bar_title = 2131623992;
        public static final int action_context_bar = 2131624012;
        public static final int action_menu_divider = 2131623944;
        public static final int action_menu_presenter = 2131623945;
        public static final int action_mode_bar = 2131624008;
        public static final int action_mode_bar_stub = 2131624007;
        public static final int action_mode_close_button = 2131623994;
        public static final int activity_chooser_view_content = 2131623995;
        public static final int add = 2131624119;
        public static final int always = 2131623967;
        public static final int ampm_hitspace = 2131624212;
        public static final int ampm_label = 2131624213;
        public static final int animator = 2131624073;
        public static final int app_list_item_checkbox = 2131624040;
        public static final int app_list_item_icon = 2131624038;
        public static final int app_list_item_title = 2131624039;
        public static final int app_list_pager = 2131624114;
        public static final int back_button = 2131624196;
        public static final int backspace = 2131624301;
        public static final int bannerRecyclerView = 2131624115;
        public static final int banner_action_content = 2131624282;
        public static final int banner_actions = 2131624065;
        public static final int banner_actions_divider = 2131624064;
        public static final int banner_background = 2131624041;
        public static final int banner_bottom_icons = 2131624058;
        public static final int banner_center = 2131624050;
        public static final int banner_content = 2131624042;
        public static final int banner_count_icon = 2131624048;
        public static final int banner_count_right = 2131624060;
        public static final int banner_expand_indicator = 2131624059;
        public static final int banner_icon = 2131624047;
        public static final int banner_icon_background = 2131624044;
        public static final int banner_icon_border = 2131624045;
        public static final int banner_icon_layout = 2131624043;
        public static final int banner_pager = 2131624257;
        public static final int banner_picture = 2131624046;
        public static final int banner_small_icon = 2131624049;
        public static final int banner_summary = 2131624063;
        public static final int banner_summary_container = 2131624061;
        public static final int banner_summary_divider = 2131624062;
        /**
         * banner_text_1 through banner_text_5 hold five consecutive values, 2131624053 to
         * 2131624057, so banner_text_1 + 2 equals 2131624055, which is banner_text_3. An offset
         * from banner_text_1 reaches the others only while that run stays unbroken. banner_title
         * (2131624051) and banner_time (2131624052) sit just below it.
         */
        public static final int banner_text_1 = 2131624053;
        public static final int banner_text_2 = 2131624054;
        public static final int banner_text_3 = 2131624055;
        public static final int banner_text_4 = 2131624056;
        public static final int banner_text_5 = 2131624057;
        public static final int banner_time = 2131624052;
        public static final int banner_title = 2131624051;
        public static final int banner_tutorial_list = 2131624025;
        public static final int banner_tutorial_text = 2131624026;
        public static final int battery = 2131624154;
        public static final int battery_percentage = 2131624155;
        public static final int beginning = 2131623985;
        public static final int beta_indicator_background = 2131624066;
        public static final int bluetooth = 2131624311;
        public static final int bottom = 2131623965;
        public static final int btn_cancel = 2131624077;
        public static final int btn_done = 2131624078;
        public static final int button_bar = 2131624195;
        public static final int button_floating_action = 2131624126;
        public static final int button_no = 2131624303;
        public static final int button_yes = 2131624304;
        public static final int cancel_button = 2131624081;
        public static final int center_view = 2131624206;
        public static final int change = 2131624117;
        public static final int changing = 2131623968;
        public static final int checkbox = 2131624003;
        public static final int clear_search = 2131624248;
        public static final int collapseActionView = 2131623980;
        public static final int color_picker_view = 2131624092;
        public static final int crop_image = 2131624076;
        public static final int date = 2131624086;
        public static final int date_keyboard = 2131623937;
        public static final int date_month_int = 2131623938;
        public static final int date_picker = 2131624079;
        /**
         * date_picker_month_and_day, date_picker_month, date_picker_day and date_picker_year run
         * from 2131624068 to 2131624071 in that order. date_picker_header follows at 2131624072,
         * and day_picker_selected_date_layout sits just below at 2131624067. The alphabetical
         * order in the file puts day before month, the reverse of their values.
         */
        public static final int date_picker_day = 2131624070;
        public static final int date_picker_header = 2131624072;
        public static final int date_picker_month = 2131624069;
        public static final int date_picker_month_and_day = 2131624068;
        public static final int date_picker_year = 2131624071;
        public static final int date_text = 2131624084;
        public static final int day_picker_selected_date_layout = 2131624067;
        public static final int decimal = 2131624190;
        public static final int decimal_separator = 2131624189;
        public static final int decor_content_parent = 2131624009;
        public static final int default_activity_button = 2131623998;
        public static final int delete = 2131624088;
        public static final int dialog = 2131623983;
        /**
         * dialog_filter_list, dialog_filter_input, dialog_filter_button and dialog_filter_word
         * hold 2131624097 to 2131624100 in that order. The two dialog_reminder_item entries follow
         * with title (2131624101) before info (2131624102). The two dialog_vibrate_custom entries
         * put input (2131624103) before button (2131624104), the reverse of the filter pair's
         * button-after-input spacing.
         */
        public static final int dialog_filter_button = 2131624099;
        public static final int dialog_filter_input = 2131624098;
        public static final int dialog_filter_list = 2131624097;
        public static final int dialog_filter_word = 2131624100;
        public static final int dialog_reminder_item_info = 2131624102;
        public static final int dialog_reminder_item_title = 2131624101;
        public static final int dialog_vibrate_custom_button = 2131624104;
        public static final int dialog_vibrate_custom_input = 2131624103;
        public static final int dialog_view = 2131624167;
        public static final int disableHome = 2131623974;
        public static final int divider = 2131624089;
        public static final int divider_1 = 2131624080;
        public static final int divider_2 = 2131624082;
        public static final int done = 2131624029;
        public static final int done_button = 2131624218;
        public static final int done_cancel_bar = 2131624075;
        /**
         * dot_layout is 2131624286, and dot_1 to dot_4 follow it at 2131624287 to 2131624290, so
         * dot_layout + n gives dot_n for n from 1 to 4. For n = 3 that is 2131624289. The run
         * stops there, because 2131624291 belongs to pin_1.
         */
        public static final int dot_1 = 2131624287;
        public static final int dot_2 = 2131624288;
        public static final int dot_3 = 2131624289;
        public static final int dot_4 = 2131624290;
        public static final int dot_layout = 2131624286;
        public static final int drawer = 2131624031;
        public static final int drawer_layout = 2131624030;
        public static final int dropdown = 2131623984;
        public static final int edit_query = 2131624013;
        public static final int emptyView = 2131624123;
        public static final int empty_banner = 2131624124;
        public static final int empty_item = 2131624107;
        public static final int end = 2131623986;
        public static final int endCount = 2131624233;
        public static final int endDate = 2131624235;
        public static final int endGroup = 2131624231;
        public static final int endSpinner = 2131624232;
        public static final int error = 2131624193;
        public static final int expand_activities_button = 2131623996;
        public static final int expanded_menu = 2131624002;
        public static final int expiration_picker = 2131624108;
        public static final int expiration_seperator = 2131624109;
        public static final int fast = 2131624118;
        public static final int first = 2131624139;
        public static final int fourth = 2131624142;
        public static final int fragment_app_list_progress_container = 2131624110;
        public static final int fragment_app_list_ptr = 2131624111;
        public static final int fragment_container = 2131624028;
        public static final int fragment_recent_progress_container = 2131624122;
        public static final int fragment_reminders_progress_container = 2131624128;
        public static final int freqSpinner = 2131624219;
        public static final int grid = 2131624112;
        public static final int header = 2131624143;
        public static final int hex_val = 2131624094;
        public static final int hms_picker = 2131624129;
        public static final int hms_text = 2131624130;
        /**
         * Values here sit just below Integer.MAX_VALUE (2147483647), so int arithmetic on them
         * wraps quickly. Adding up (2131623940) to home (2131623939) gives 4263247879, which does
         * not fit and wraps to -31719417. Compare these constants with == or use them as case
         * labels; any sum or offset larger than the small gaps traced here has to be done in long.
         */
        public static final int home = 2131623939;
        public static final int homeAsUp = 2131623975;
        public static final int horizontal_scroll_view = 2131624186;
        public static final int hour_space = 2131624207;
        public static final int hours = 2131624209;
        /**
         * Tens, ones and label values are not laid out the same way in every time unit.
         * minutes_tens, minutes_ones and minutes_label are 2131624133 to 2131624135, and
         * seconds_tens, seconds_ones and seconds_label are 2131624136 to 2131624138. However,
         * hours_ones is 2131624131, hours_label is 2131624132 and hours_tens is 2131624241, which
         * is 110 above hours_ones. No single offset turns a ones value into its tens value across
         * all three units.
         */
        public static final int hours_label = 2131624132;
        public static final int hours_ones = 2131624131;
        public static final int hours_seperator = 2131624242;
        public static final int hours_tens = 2131624241;
        public static final int hybrid = 2131623989;
        public static final int icon = 2131624000;
        /**
         * icon1, text1, icon2, text2, icon3 and text3 interleave over 2131624326 to 2131624331.
         * Each text value is its icon value plus one (icon2 is 2131624328, text2 is 2131624329),
         * and successive icons step by two. upgrade_dialog_features, at 2131624325, sits directly
         * below this run.
         */
        public static final int icon1 = 2131624326;
        public static final int icon2 = 2131624328;
        public static final int icon3 = 2131624330;
        public static final int iconView = 2131624194;
        public static final int ifRoom = 2131623981;
        public static final int image = 2131623997;
        public static final int interval = 2131624224;
        public static final int intervalGroup = 2131624222;
        public static final int intervalPostText = 2131624225;
        public static final int intervalPreText = 2131624223;
        public static final int key_left = 2131624237;
        public static final int key_middle = 2131624238;
        public static final int key_right = 2131624239;
        public static final int keyboard_indicator = 2131624090;
        public static final int keyboard_pager = 2131624091;
        public static final int label = 2131624191;
        public static final int line = 2131624217;
        public static final int listMode = 2131623971;
        public static final int list_item = 2131623999;
        public static final int location = 2131624246;
        /**
         * lockPatternView and lockpatternview differ only in letter case, which Java treats as two
         * separate names with separate values, 2131624284 and 2131624120. Mixing them up still
         * compiles, so using the wrong one yields a different number rather than an error. A
         * similar pair is pinview at 2131624125 and lockscreen_pinview at 2131624160.
         */
        public static final int lockPatternView = 2131624284;
        public static final int lockpatternview = 2131624120;
        public static final int lockscreen = 2131624262;
        public static final int lockscreen_ampm = 2131624149;
        public static final int lockscreen_background = 2131624161;
        public static final int lockscreen_bottom = 2131624267;
        public static final int lockscreen_camera_shortcut_icon = 2131624164;
        public static final int lockscreen_camera_shortcut_layout = 2131624163;
        public static final int lockscreen_clear_container = 2131624320;
        public static final int lockscreen_clear_icon = 2131624321;
        public static final int lockscreen_cleared_icon = 2131624322;
        public static final int lockscreen_clock = 2131624265;
        public static final int lockscreen_clock_expand_indicator = 2131624156;
        public static final int lockscreen_clock_expand_indicator_text = 2131624157;
        public static final int lockscreen_clock_lockerpro_clear = 2131624159;
        public static final int lockscreen_clock_lockerpro_clear_container = 2131624158;
        public static final int lockscreen_clock_separator = 2131624147;
        public static final int lockscreen_date = 2131624151;
        public static final int lockscreen_date_layout = 2131624150;
        /**
         * The lockscreen_dialog_ group runs main 2131624269, dim 2131624270, center 2131624271,
         * title 2131624272 and container 2131624273. That order differs from the alphabetical one
         * in the file, where center comes first and main comes fourth.
         */
        public static final int lockscreen_dialog_center = 2131624271;
        public static final int lockscreen_dialog_container = 2131624273;
        public static final int lockscreen_dialog_dim = 2131624270;
        public static final int lockscreen_dialog_main = 2131624269;
        public static final int lockscreen_dialog_title = 2131624272;
        public static final int lockscreen_header = 2131624168;
        public static final int lockscreen_hours = 2131624146;
        public static final int lockscreen_minutes = 2131624148;
        public static final int lockscreen_music_control = 2131624171;
        /**
         * The lockscreen_music_control_ entries run icon 2131624274, text 2131624275, title
         * 2131624276 and artist 2131624277. The view_lockscreen_music_control_ entries continue
         * with previous 2131624278, play 2131624279, play_icon 2131624280 and next 2131624281, so
         * the two families form one unbroken run of eight. lockscreen_music_control itself, at
         * 2131624171, lies far outside that run.
         */
        public static final int lockscreen_music_control_artist = 2131624277;
        public static final int lockscreen_music_control_icon = 2131624274;
        public static final int lockscreen_music_control_text = 2131624275;
        public static final int lockscreen_music_control_title = 2131624276;
        public static final int lockscreen_notification_dim = 2131624162;
        public static final int lockscreen_pager_horizontal = 2131624165;
        public static final int lockscreen_pager_vertical = 2131624166;
        public static final int lockscreen_pinview = 2131624160;
        public static final int lockscreen_status_bar = 2131624266;
        public static final int lockscreen_status_bar_right = 2131624309;
        public static final int lockscreen_status_bar_view = 2131624264;
        public static final int lockscreen_time = 2131624145;
        public static final int lockscreen_time_layout = 2131624144;
        public static final int lockscreen_top = 2131624263;
        public static final int lockscreen_top_center = 2131624169;
        public static final int lockscreen_top_clock = 2131624170;
        public static final int lockscreen_unlock_ios7_arrow = 2131624175;
        public static final int lockscreen_unlock_ios7_arrow_left = 2131624173;
        public static final int lockscreen_unlock_ios7_layout = 2131624172;
        public static final int lockscreen_unlock_lockerpro_page = 2131624178;
        /**
         * The five lockscreen_unlock_lockerpro_page_icon constants take 2131624179 to 2131624183,
         * directly after lockscreen_unlock_lockerpro_page at 2131624178. The page value plus k
         * therefore gives icon k for k from 1 to 5; for k = 5 that is 2131624183.
         */
        public static final int lockscreen_unlock_lockerpro_page_icon1 = 2131624179;
        public static final int lockscreen_unlock_lockerpro_page_icon2 = 2131624180;
        public static final int lockscreen_unlock_lockerpro_page_icon3 = 2131624181;
        public static final int lockscreen_unlock_lockerpro_page_icon4 = 2131624182;
        public static final int lockscreen_unlock_lockerpro_page_icon5 = 2131624183;
        public static final int lockscreen_unlock_shortcut_panel = 2131624177;
        public static final int lockscreen_unlock_text = 2131624174;
        public static final int lockscreen_unlock_text_lockerpro = 2131624176;
        public static final int lockscreen_weather = 2131624153;
        public static final int lockscreen_weather_icon = 2131624152;
        public static final int main = 2131624037;
        public static final int mdAvatarProfile = 2131623951;
        public static final int mdBackgroundProfile = 2131623952;
        public static final int mdDescriptionProfile = 2131623954;
        public static final int mdDivider = 2131623956;
        public static final int mdImage = 2131623959;
        public static final int mdLayout = 2131623948;
        public static final int mdLayoutProfile = 2131623949;
        public static final int mdLayoutProfileContent = 2131623950;
        public static final int mdLinearListViewPrimary = 2131623955;
        public static final int mdLinearListViewSecondary = 2131623957;
        public static final int mdNameProfile = 2131623953;
        public static final int mdRoot = 2131623958;
        public static final int mdSwitch = 2131624105;
        public static final int mdTextContent = 2131624106;
        public static final int mdTextPrimary = 2131623960;
        public static final int mdTextSecondary = 2131623961;
        public static final int menu_appinfo = 2131624336;
        public static final int menu_clear = 2131624339;
        public static final int menu_open = 2131624335;
        public static final int menu_search = 2131624334;
        public static final int menu_settings = 2131624340;
        public static final int menu_switcher = 2131624338;
        public static final int menu_uncheckall = 2131624333;
        public static final int menu_uninstall = 2131624337;
        /**
         * message_banner_title (2131624259) comes before message_banner_summary (2131624260) in
         * value, although the file lists summary first. Both lie between upgrade_banner_main at
         * 2131624258 and upgrade_banner_close at 2131624261.
         */
        public static final int message_banner_summary = 2131624260;
        public static final int message_banner_title = 2131624259;
        public static final int middle = 2131623987;
        public static final int mini = 2131623988;
        public static final int minus_label = 2131624192;
        public static final int minutes = 2131624211;
        public static final int minutes_label = 2131624135;
        public static final int minutes_ones = 2131624134;
        public static final int minutes_space = 2131624210;
        public static final int minutes_tens = 2131624133;
        public static final int month = 2131624085;
        public static final int monthGroup = 2131624228;
        public static final int month_text_view = 2131624074;
        public static final int never = 2131623969;
        public static final int new_color_panel = 2131624096;
        public static final int next_button = 2131624198;
        public static final int none = 2131623962;
        public static final int normal = 2131623972;
        public static final int number = 2131624188;
        public static final int number_picker = 2131624184;
        public static final int number_text = 2131624187;
        public static final int number_view_container = 2131624185;
        public static final int numbers_key = 2131623936;
        public static final int old_color_panel = 2131624095;
        public static final int options = 2131624221;
        public static final int pager = 2131624324;
        public static final int patternViewText = 2131624283;
        public static final int pinViewText = 2131624285;
        /**
         * The pin_ constants are not ordered by their digit. pin_1 to pin_9 run from 2131624291 to
         * 2131624299, and pin_0 comes last at 2131624300, followed by backspace at 2131624301.
         * Taking pin_0 + 7 gives 2131624307, which is shortcut_panel_item, not pin_7. Digits must
         * be mapped one by one, or counted from pin_1 with 0 handled on its own.
         */
        public static final int pin_0 = 2131624300;
        public static final int pin_1 = 2131624291;
        public static final int pin_2 = 2131624292;
        public static final int pin_3 = 2131624293;
        public static final int pin_4 = 2131624294;
        public static final int pin_5 = 2131624295;
        public static final int pin_6 = 2131624296;
        public static final int pin_7 = 2131624297;
        public static final int pin_8 = 2131624298;
        public static final int pin_9 = 2131624299;
        public static final int pinview = 2131624125;
        public static final int plus_one_button = 2131624302;
        public static final int postEndCount = 2131624234;
        public static final int progress_circular = 2131623946;
        public static final int progress_horizontal = 2131623947;
        public static final int radio = 2131624005;
        public static final int remove = 2131624116;
        public static final int repeatMonthlyByNthDayOfMonth = 2131624229;
        public static final int repeatMonthlyByNthDayOfTheWeek = 2131624230;
        public static final int repeat_switch = 2131624220;
        public static final int ringer = 2131624313;
        public static final int satellite = 2131623990;
        public static final int searchBox = 2131624247;
        public static final int search_badge = 2131624015;
        public static final int search_bar = 2131624014;
        public static final int search_button = 2131624016;
        public static final int search_close_btn = 2131624021;
        public static final int search_edit_frame = 2131624017;
        public static final int search_go_btn = 2131624023;
        public static final int search_mag_icon = 2131624018;
        public static final int search_plate = 2131624019;
        public static final int search_src_text = 2131624020;
        public static final int search_voice_btn = 2131624024;
        public static final int second = 2131624140;
        public static final int seconds_label = 2131624138;
        public static final int seconds_ones = 2131624137;
        public static final int seconds_tens = 2131624136;
        /**
         * The seekBarPref group runs UnitsRight 2131624199, Value 2131624200, UnitsLeft
         * 2131624201, BarContainer 2131624202 and SeekBar 2131624203, directly after next_button
         * at 2131624198. In value, Value sits between the two units entries, while the file places
         * it last.
         */
        public static final int seekBarPrefBarContainer = 2131624202;
        public static final int seekBarPrefSeekBar = 2131624203;
        public static final int seekBarPrefUnitsLeft = 2131624201;
        public static final int seekBarPrefUnitsRight = 2131624199;
        public static final int seekBarPrefValue = 2131624200;
        public static final int selectable = 2131624256;
        public static final int separator = 2131624208;
        public static final int set_button = 2131624083;
        public static final int shortcut = 2131624004;
        public static final int shortcut_panel_count = 2131624308;
        public static final int shortcut_panel_item = 2131624307;
        public static final int shortcut_panel_pager = 2131624305;
        public static final int shortcut_panel_pager_indicator = 2131624306;
        public static final int showCustom = 2131623976;
        public static final int showHome = 2131623977;
        public static final int showTitle = 2131623978;
        public static final int signal = 2131624317;
        public static final int skip_button = 2131624197;
        public static final int spinner_item = 2131624236;
        public static final int split_action_bar = 2131623943;
        /**
         * Four statusbar_ constants sit one below a partner with the same suffix:
         * statusbar_bluetooth 2131624310 and bluetooth 2131624311, statusbar_ringer 2131624312 and
         * ringer 2131624313, statusbar_wifi 2131624314 and wifi 2131624315, and statusbar_signal
         * 2131624316 and signal 2131624317. The pattern breaks for battery: statusbar_battery is
         * 2131624318 while battery is 2131624154, so no single offset converts every statusbar_
         * value to its partner.
         */
        public static final int statusbar_battery = 2131624318;
        public static final int statusbar_bluetooth = 2131624310;
        public static final int statusbar_clock = 2131624319;
        public static final int statusbar_ringer = 2131624312;
        public static final int statusbar_signal = 2131624316;
        public static final int statusbar_wifi = 2131624314;
        public static final int submit_area = 2131624022;
        public static final int swipeableBannerList = 2131624121;
        public static final int swipeableBannerListIndicator = 2131624268;
        public static final int switcher = 2131624204;
        public static final int tabMode = 2131623973;
        public static final int tabs = 2131624113;
        public static final int terrain = 2131623991;
        public static final int text1 = 2131624327;
        public static final int text2 = 2131624329;
        public static final int text3 = 2131624331;
        public static final int text_hex_wrapper = 2131624093;
        public static final int third = 2131624141;
        public static final int ticker = 2131624323;
        public static final int time_display = 2131624205;
        public static final int time_display_background = 2131624215;
        public static final int time_offset = 2131624245;
        public static final int time_picker = 2131624216;
        public static final int time_picker_dialog = 2131624214;
        public static final int time_zone = 2131624244;
        public static final int timer_time_text = 2131624240;
        public static final int timezonelist = 2131624249;
        public static final int title = 2131624001;
        /**
         * The toast_ group runs main 2131624250, content 2131624251, icon 2131624252, title
         * 2131624253 and subtitle 2131624254, and toolbar_actionbar follows at 2131624255.
         * Alphabetical order puts content first and main third, so the file order does not show
         * this run.
         */
        public static final int toast_content = 2131624251;
        public static final int toast_icon = 2131624252;
        public static final int toast_main = 2131624250;
        public static final int toast_subtitle = 2131624254;
        public static final int toast_title = 2131624253;
        public static final int toolbar_actionbar = 2131624255;
        public static final int toolbar_shadow = 2131624127;
        public static final int top = 2131623966;
        public static final int triangle = 2131623963;
        public static final int underline = 2131623964;
        public static final int up = 2131623940;
        public static final int upgrade_banner_close = 2131624261;
        public static final int upgrade_banner_main = 2131624258;
        public static final int upgrade_dialog_features = 2131624325;
        public static final int upgrade_dialog_thanks = 2131624332;
        public static final int useLogo = 2131623979;
        public static final int value = 2131624243;
        public static final int view_lockscreen_music_control_next = 2131624281;
        public static final int view_lockscreen_music_control_play = 2131624279;
        public static final int view_lockscreen_music_control_play_icon = 2131624280;
        public static final int view_lockscreen_music_control_previous = 2131624278;
        /**
         * weekGroup and weekGroup2 are 2131624226 and 2131624227. monthGroup follows at
         * 2131624228, then the two repeatMonthly entries at 2131624229 and 2131624230, and
         * endGroup at 2131624231. intervalGroup is lower, at 2131624222, and is separated from
         * them by intervalPreText, interval and intervalPostText at 2131624223 to 2131624225.
         */
        public static final int weekGroup = 2131624226;
        public static final int weekGroup2 = 2131624227;
        public static final int welcome_banner = 2131624033;
        public static final int welcome_banner_container = 2131624032;
        public static final int welcome_button = 2131624027;
        public static final int welcome_logo = 2131624034;
        public static final int welcome_logo_text = 2131624035;
        public static final int welcome_text = 2131624036;
        public static final int wifi = 2131624315;
        public static final int withText = 2131623982;
        public static final int wrap_content = 2131623970;
        /**
         * year_label (2131624087) closes the list only because of alphabetical order; in value it
         * sits between date at 2131624086 and delete at 2131624088. Nothing in this class checks a
         * new number against the existing ones, so a duplicate value would compile without
         * complaint. An added constant takes its place in the file by name, and its number has to
         * be compared with the others by hand.
         */
        public static final int year_label = 2131624087;
}
