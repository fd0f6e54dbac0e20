/*
 * Declares a single no-argument callback for reporting that a dismissal happened.
 */
package com.tallatix.view;

public interface DismissListener {
    void onDismissed();
}
