/*
 * Screen-off task queued by KeyguardHelper that releases the wake lock and re-enables the
 * keyguard.
 */
package com.tallatix.system;

final class ReenableKeyguardTask implements Runnable {

	ReenableKeyguardTask() {
	}

	@Override
	public void run() {
		WakeLockClearReceiver.releaseWakeLocksAndReenable();
	}
}
