/*
 * Listener interface whose single method, onSelected, takes no arguments and returns nothing.
 */
package com.tallatix.preference;

public interface SelectionCallback {
    public void onSelected();
}
