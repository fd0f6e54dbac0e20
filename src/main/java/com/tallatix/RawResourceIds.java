/*
 * Thirteen int constants, sorted by name, whose values climb by one from 2131099648 to 2131099660;
 * as compile-time constants they are copied into each class that reads them.
 */
package com.tallatix;

public final class RawResourceIds {
    public static final int font_roboto_thin = 2131099648;
    public static final int random_notifications = 2131099649;
    public static final int unlock = 2131099650;
    public static final int user_albert = 2131099651;
    public static final int user_aldric = 2131099652;
    public static final int user_aristotle = 2131099653;
    public static final int user_bob = 2131099654;
    public static final int user_dr = 2131099655;
    public static final int user_nelson = 2131099656;
    public static final int user_nicolas = 2131099657;
    public static final int user_romain = 2131099658;
    public static final int user_victor = 2131099659;
    /**
     * Highest value: 2131099648 + 12 = 2131099660.
     */
    public static final int user_walt = 2131099660;
}
