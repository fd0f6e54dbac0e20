/*
 * Reports whether a call is ringing or in progress, treating any telephony call state other than
 * idle as in a call.
 */
package com.tallatix.call;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CallState {
    private static final String TAG = CallState.class.getName();

    public static boolean isInCall(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

}
