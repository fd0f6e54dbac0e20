/*
 * Holds the one style id the app names in code, so the theme can be applied without naming R
 * directly.
 */
package com.tallatix;

/**
 * Holds one int per style name. The numbers are not known in advance: each field takes the value
 * that aapt gives the resource in R. R fields are compile-time constants, so these are too: javac
 * copies the number into every class that reads them, and they can serve as switch case labels.
 *
 * aapt turns the dots of a style name into underscores: Theme_Switch is the style Theme.Switch.
 */
public final class Styles {
    public static final int Theme_Switch = R.style.Theme_Switch;
}
