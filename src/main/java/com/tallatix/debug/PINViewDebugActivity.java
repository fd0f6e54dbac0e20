/*
 * Hosts PINViewDebugFragment under the app toolbar. onCreate colors the status bar on Lollipop or
 * later and installs the toolbar as the support action bar with Up enabled. It then replaces the
 * container's content with the PIN fragment. The Up button finishes the activity, and activity
 * results are forwarded to the first fragment the manager lists.
 */
package com.tallatix.debug;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.tallatix.ColorRes;
import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;
import com.tallatix.system.DeviceUtils;

public class PINViewDebugActivity extends ActionBarActivity {
	
	private static final String TAG = PINViewDebugActivity.class.getName();

	/**
	 * The lint suppression covers only onCreate, where setStatusBarColor is guarded by the
	 * Lollipop check.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (DeviceUtils.isLollipopOrLater()) {
			getWindow().setStatusBarColor(getResources().getColor(
					ColorRes.app_color_primary));
		}
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_fragment);
		Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar_actionbar);
		// Installed before the next line reads the support action bar.
		setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        PINViewDebugFragment pinviewfragment = new PINViewDebugFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(ViewIds.fragment_container , pinviewfragment);
		fragmentTransaction.commit();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // The action bar's Up button arrives as android.R.id.home; finishing returns to the
	        // previous screen.
	        case android.R.id.home:
	        	finish();
	            break;
	    }
	    return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result to the fragment at index 0 before the default handling, relying on
		// the committed fragment being present.
		Fragment f = getSupportFragmentManager().getFragments().get(0);
		f.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

}
