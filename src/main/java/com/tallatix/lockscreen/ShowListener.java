/*
 * Single-method callback interface whose implementers receive onShow with no arguments.
 */
package com.tallatix.lockscreen;

public interface ShowListener {
    void onShow();
}
