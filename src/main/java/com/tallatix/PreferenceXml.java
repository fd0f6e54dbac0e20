/*
 * Collects the ids of the app's nine preference screen XML files, one field per R.xml entry of the
 * same name, so settings code can name a screen without naming R.
 */
package com.tallatix;

/**
 * Holds one int per preference screen name. The numbers are not known in advance: each field takes the value
 * that aapt gives the resource in R. R fields are compile-time constants, so these are too: javac
 * copies the number into every class that reads them, and they can serve as switch case labels.
 *
 * Each names a PreferenceScreen in res/xml, loaded by a settings fragment.
 */
public final class PreferenceXml {
    /**
     * Each value is an id, not parsed content. The XML is read only when the id is passed to code
     * that inflates preferences.
     */
    public static final int pref_about = R.xml.pref_about;
    public static final int pref_advanced = R.xml.pref_advanced;
    public static final int pref_debug = R.xml.pref_debug;
    public static final int pref_lockscreen = R.xml.pref_lockscreen;
    public static final int pref_notification = R.xml.pref_notification;
    public static final int pref_reminder = R.xml.pref_reminder;
    public static final int pref_sound = R.xml.pref_sound;
    public static final int pref_spec = R.xml.pref_spec;
    public static final int pref_ticker = R.xml.pref_ticker;
}
