/*
 * Callback that AccessibilityService invokes with every accessibility event it receives.
 */
package com.tallatix.service;

import android.view.accessibility.AccessibilityEvent;

public interface AccessibilityEventListener {

    public void onEventReceived(AccessibilityEvent event);
}
