/*
 * Shows a wall screen: after the toolbar base activity's own setup, it puts a new wall fragment in
 * the fragment container.
 */
package com.tallatix.ads;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.tallatix.R;
import com.tallatix.BaseToolbarActivity;

public class AppBrainWallActivity extends BaseToolbarActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppBrainWallFragment wallFragment = new AppBrainWallFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Replace removes any fragment already in the container before adding this one, so only
		// the wall fragment stays there.
		transaction.replace(R.id.fragment_container, wallFragment);
		transaction.commit();
		
	}
}
