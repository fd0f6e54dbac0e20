/*
 * Places a new LockscreenViewDebugFragment into fragment_container once the base toolbar
 * activity's onCreate has set up its layout.
 */
package com.tallatix.debug;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.tallatix.BaseToolbarActivity;
import com.tallatix.ViewIds;

public class LockscreenViewDebugActivity extends BaseToolbarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first so the container exists before the transaction commits.
		super.onCreate(savedInstanceState);
		LockscreenViewDebugFragment fragment = new LockscreenViewDebugFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(ViewIds.fragment_container , fragment);
		fragmentTransaction.commit();
	}
}
