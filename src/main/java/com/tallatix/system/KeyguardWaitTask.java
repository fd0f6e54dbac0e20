/*
 * Polls every 100 ms on a background thread while the keyguard is in restricted input mode,
 * returning false as soon as the screen is off and true once the keyguard clears; either way the
 * owning UnlockActivity is finished on the main thread.
 */
package com.tallatix.system;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

class KeyguardWaitTask extends AsyncTask<Void, Void, Boolean> {

	final UnlockActivity activity;

	KeyguardWaitTask(UnlockActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return waitForUnlock(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onUnlockResult(result);
	}

	protected Boolean waitForUnlock(Void... params) {
		while (((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
			if (!((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).isScreenOn()) {
				return false;
			}
		}
		return true;
	}

	protected void onUnlockResult(Boolean result) {
		activity.finish();
		if (result) {
		}
	}
}
