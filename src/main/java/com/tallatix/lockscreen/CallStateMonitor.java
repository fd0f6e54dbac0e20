/*
 * Hides the lockscreen while a call rings or is active and shows it again when the call ends, by
 * driving LockscreenManager's suspended flag and lastCallState.
 */
package com.tallatix.lockscreen;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tallatix.preference.PreferenceUtils;

final class CallStateMonitor extends PhoneStateListener {

    final Context context;

    /**
     * Set only when this monitor hid a showing lockscreen for a call, so a call that arrives while
     * unlocked does not bring the lockscreen up afterwards.
     */
    private boolean pendingShow = false;
	
	CallStateMonitor(Context c){
		this.context = c;
	}
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);

		if(PreferenceUtils.getBooleanOrDefault(context, "pref_service_enabled", true)){
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				// Suspension must be cleared before show, because show returns at once while
				// suspended.
				LockscreenManager.setSuspended(false);
				// Example: locked, a call rings (hidden, pendingShow set), is answered (OFFHOOK,
				// already unlocked so nothing changes), then ends: IDLE follows OFFHOOK with
				// pendingShow set, so the lockscreen is shown again.
				if ((LockscreenManager.lastCallState == TelephonyManager.CALL_STATE_OFFHOOK || LockscreenManager.lastCallState == TelephonyManager.CALL_STATE_RINGING)
						&& pendingShow) {
					LockscreenManager.show(context);
					pendingShow = false;
				}
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				LockscreenManager.setSuspended(true);
				if (LockscreenManager.isLocked()) {
					LockscreenManager.hide(context);
					pendingShow = true;
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				LockscreenManager.setSuspended(true);
				if (LockscreenManager.isLocked()) {
					LockscreenManager.hide(context);
					pendingShow = true;
				}
				break;
			}
		}
		// Recorded even when the service preference is off, so the next IDLE compares against the
		// true previous state.
		LockscreenManager.lastCallState = state;
	}
}
