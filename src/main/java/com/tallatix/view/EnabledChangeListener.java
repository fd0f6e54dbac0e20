/*
 * Callback that receives a boolean enabled state.
 */
package com.tallatix.view;

public interface EnabledChangeListener {
    void onEnabledChanged(boolean enabled);
}
