/*
 * Entry screen for the debug tools. onCreate installs the toolbar as the support action bar,
 * enables Up, and places a DebugMenuFragment in the fragment container. The Up button finishes the
 * activity. Activity results are passed to the first fragment the manager lists before the default
 * handling.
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

@SuppressLint("NewApi")
public class DebugActivity extends ActionBarActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, and only on Lollipop or later, where setStatusBarColor
		// exists.
		if (DeviceUtils.isLollipopOrLater()) {
			getWindow().setStatusBarColor(getResources().getColor(
					ColorRes.app_color_primary));
		}
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_fragment);
		Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar_actionbar);
		// DebugMenuFragment reads the support action bar to set its title, so the bar is installed
		// before the fragment is committed.
		setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DebugMenuFragment fragment = new DebugMenuFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Because this is replace, a repeated onCreate swaps in a fresh menu fragment rather than
		// stacking a second one.
		fragmentTransaction.replace(ViewIds.fragment_container , fragment);
		fragmentTransaction.commit();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // Respond to the action bar's Up/Home button
	        case android.R.id.home:
	        	finish();
	            break;
	    }
	    return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Fragment f = getSupportFragmentManager().getFragments().get(0);
		f.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

}
