/*
 * Places a new SwipeAbleBannerListFragment into fragment_container once the base toolbar activity
 * has set up its layout.
 */
package com.tallatix.debug;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.tallatix.BaseToolbarActivity;
import com.tallatix.ViewIds;

public class SwipeAbleBannerListDebugActivity extends BaseToolbarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first so the container is in place before the transaction is
		// committed.
		super.onCreate(savedInstanceState);
        SwipeAbleBannerListFragment fragment = new SwipeAbleBannerListFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(ViewIds.fragment_container , fragment);
		fragmentTransaction.commit();
	}
	
}
