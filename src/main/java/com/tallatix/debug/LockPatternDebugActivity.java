/*
 * Displays the lock pattern screen straight from a layout, with edit mode switched on, and colors
 * the status bar on Lollipop or later. The Up button finishes the activity. Activity results are
 * forwarded to the first fragment the manager lists.
 */
package com.tallatix.debug;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.tallatix.ColorRes;
import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;
import com.tallatix.lockscreen.LockPatternScreenView;
import com.tallatix.system.DeviceUtils;

@SuppressLint("NewApi")
public class LockPatternDebugActivity extends ActionBarActivity {
	
	private static final String TAG = LockPatternDebugActivity.class.getName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Applied before super.onCreate, because setStatusBarColor exists only from Lollipop on.
		if (DeviceUtils.isLollipopOrLater()) {
			getWindow().setStatusBarColor(getResources().getColor(
					ColorRes.app_color_primary));
		}
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.fragment_debug_lockpatternview);
		LockPatternScreenView lockPattern = (LockPatternScreenView) this.findViewById(ViewIds.lockpatternview);
		// Edit mode is enabled right after the view is found, before it is first shown.
		lockPattern.setEditMode(true);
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
