/*
 * Started by KeyguardHelper on Jelly Bean and later; it suppresses the transition, sets the window
 * flag that dismisses the keyguard, and runs a KeyguardWaitTask that later finishes it.
 */
package com.tallatix.system;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;

public class UnlockActivity extends Activity {

	private static final String TAG = UnlockActivity.class.getName();
	private KeyguardWaitTask waitTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(0, 0);
		super.onCreate(savedInstanceState);
		getWindow().addFlags(LayoutParams.FLAG_DISMISS_KEYGUARD);
		waitTask = new KeyguardWaitTask(this);
		waitTask.execute();
	}
}
