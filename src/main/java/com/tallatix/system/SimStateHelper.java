/*
 * Reports whether the SIM is waiting for a PIN or PUK, from TelephonyManager's SIM state; every
 * other state, including absent or ready, gives false.
 */
package com.tallatix.system;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tallatix.util.Logger;

public class SimStateHelper {

	private static final String TAG = SimStateHelper.class.getName();

	public static boolean isSimPinOrPukRequired(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = telephonyManager.getSimState();
		if (simState == TelephonyManager.SIM_STATE_PIN_REQUIRED || simState == TelephonyManager.SIM_STATE_PUK_REQUIRED) {
			Logger.logDebug(TAG, "SIM/PUK code entry required");
			return true;
		}
		return false;
	}
}
