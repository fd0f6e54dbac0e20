/*
 * A single callback with no arguments; it is called after the bar has already been set GONE.
 */
package com.tallatix.view;

/**
 * Called once an InfoBarView has slid out after dismiss().
 */
public interface InfoBarCloseListener {
    void onClose();
}
