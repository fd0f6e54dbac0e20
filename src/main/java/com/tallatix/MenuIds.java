/*
 * Five int constants with consecutive values 2131755008 to 2131755012, ascending in alphabetical
 * name order and inlined into callers as compile-time constants.
 */
package com.tallatix;

public final class MenuIds {
    public static final int menu_app_grid = 2131755008;
    public static final int menu_context = 2131755009;
    public static final int menu_preference_switcher = 2131755010;
    public static final int menu_recent = 2131755011;
    public static final int menu_reminders = 2131755012;
}
