/*
 * Publishes one named int constant per identifier, with no methods or state; callers compare these
 * numbers or pass them to lookups. Being compile-time constants, the values are inlined into every
 * class that reads them and can serve as case labels in a switch, where two equal values would be
 * a compile error.
 */
package com.heinrichreimersoftware.material_drawer;

/**
 * Final with only static members; the constants are reached through the class name and are never
 * computed at run time.
 */
public final class IdRes {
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

    public static final int always = 2131623967;

    public static final int beginning = 2131623985;

    public static final int checkbox = 2131624003;

    public static final int collapseActionView = 2131623980;

    public static final int decor_content_parent = 2131624009;

    public static final int default_activity_button = 2131623998;

    public static final int dialog = 2131623983;

    public static final int disableHome = 2131623974;

    public static final int dropdown = 2131623984;

    public static final int edit_query = 2131624013;

    public static final int end = 2131623986;

    public static final int expand_activities_button = 2131623996;

    public static final int expanded_menu = 2131624002;

    public static final int home = 2131623939;

    public static final int homeAsUp = 2131623975;

    public static final int icon = 2131624000;

    public static final int ifRoom = 2131623981;

    public static final int image = 2131623997;

    public static final int listMode = 2131623971;

    public static final int list_item = 2131623999;

    /**
     * The md-prefixed identifiers from mdLayout at 2131623948 to mdTextSecondary at 2131623961
     * fill that run with no other identifier between them. Numerically the run goes layout,
     * profile parts, primary list, divider, secondary list, root, image, then the two text
     * identifiers.
     */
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

    /**
     * mdSwitch (2131624105) and mdTextContent (2131624106) lie outside the md run and above every
     * other value here; the next highest is search_voice_btn at 2131624024.
     */
    public static final int mdSwitch = 2131624105;

    public static final int mdTextContent = 2131624106;

    public static final int mdTextPrimary = 2131623960;

    public static final int mdTextSecondary = 2131623961;

    public static final int middle = 2131623987;

    public static final int never = 2131623969;

    public static final int none = 2131623962;

    public static final int normal = 2131623972;

    public static final int progress_circular = 2131623946;

    public static final int progress_horizontal = 2131623947;

    public static final int radio = 2131624005;

    public static final int search_badge = 2131624015;

    /**
     * The search identifiers run from search_bar at 2131624014 to search_voice_btn at 2131624024,
     * with submit_area at 2131624022 among them. Their numeric order differs from the alphabetical
     * one here: search_badge is 2131624015 and search_button 2131624016.
     */
    public static final int search_bar = 2131624014;

    public static final int search_button = 2131624016;

    public static final int search_close_btn = 2131624021;

    public static final int search_edit_frame = 2131624017;

    public static final int search_go_btn = 2131624023;

    public static final int search_mag_icon = 2131624018;

    public static final int search_plate = 2131624019;

    public static final int search_src_text = 2131624020;

    public static final int search_voice_btn = 2131624024;

    public static final int shortcut = 2131624004;

    public static final int showCustom = 2131623976;

    public static final int showHome = 2131623977;

    public static final int showTitle = 2131623978;

    public static final int split_action_bar = 2131623943;

    public static final int submit_area = 2131624022;

    public static final int tabMode = 2131623973;

    public static final int title = 2131624001;

    public static final int up = 2131623940;

    public static final int useLogo = 2131623979;

    public static final int withText = 2131623982;

    public static final int wrap_content = 2131623970;
}
