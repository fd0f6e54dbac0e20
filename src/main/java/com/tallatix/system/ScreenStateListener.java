/*
 * Callbacks that ScreenStateReceiver invokes, in registration order, for screen off, screen on and
 * user present.
 */
package com.tallatix.system;

public interface ScreenStateListener {
	void onScreenOn();

	void onScreenOff();

	void onUserPresent();
}
