/*
 * Three display modes, named Correct, Animate and Wrong, with no behavior.
 */
package com.tallatix.lockscreen;

public enum DisplayMode {
    Correct, Animate, Wrong
}
