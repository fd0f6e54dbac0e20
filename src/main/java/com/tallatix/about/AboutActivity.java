/*
 * Hosts the about screen: after the toolbar base activity sets itself up, it places an
 * AboutSettingsFragment into the shared fragment container.
 */
package com.tallatix.about;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.tallatix.BaseToolbarActivity;
import com.tallatix.ViewIds;

public class AboutActivity extends BaseToolbarActivity {
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Fragment aboutFragment = new AboutSettingsFragment();
		
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace drops any fragment the container already holds, including one the framework
        // restored after recreation.
        transaction.replace(ViewIds.fragment_container, aboutFragment);
        transaction.commit();
	}
	
}
