/*
 * Notified by LockscreenManager with true after a successful show and false after hide.
 */
package com.tallatix.lockscreen;

public interface LockscreenStateListener {
	void onStateChanged(boolean locked);
}
