/*
 * A single callback with no arguments, so implementations learn only that the code passed.
 */
package com.tallatix.view;

/**
 * Called by PINView when the entered PIN is right, or in edit mode when the new PIN is stored.
 */
public interface CodeValidListener {
    void onCodeValid();
}
