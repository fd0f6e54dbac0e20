/*
 * Shows one of several debug screens, chosen by the "page" string extra. Four known values each
 * set a single view as the whole content. A missing or empty extra loads the banner recycler
 * fragment under a toolbar instead. The Up button finishes the activity, and activity results are
 * forwarded to the first fragment the manager lists.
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
import com.tallatix.DrawableIds;
import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;
import com.tallatix.lockscreen.LockscreenMusicControlView;
import com.tallatix.system.DeviceUtils;
import com.tallatix.ticker.TickerView;
import com.tallatix.view.ShortcutPanelView;
import com.tallatix.view.StatusBarView;

@SuppressLint("NewApi")
public class BannerRecyclerViewDebugActivity extends ActionBarActivity {
	
	private static final String TAG = BannerRecyclerViewDebugActivity.class.getName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Applied before super.onCreate, and only on Lollipop or later, where
		// Window.setStatusBarColor exists.
		if (DeviceUtils.isLollipopOrLater()) {
			getWindow().setStatusBarColor(getResources().getColor(
					ColorRes.app_color_primary));
		}
		super.onCreate(savedInstanceState);
		String page = null;
		if (getIntent() != null)
			page = getIntent().getStringExtra("page");
		// A non-empty value such as "foo" matches no branch below, so no content view is set at
		// all.
		if (page != null && !page.isEmpty()){
			if (page.equals("musiccontrol")){
				LockscreenMusicControlView lmcv = new LockscreenMusicControlView(this);
				setContentView(lmcv);
			} else if (page.equals("shortcutpanel")){
				ShortcutPanelView v = new ShortcutPanelView(this);
				setContentView(v);
			} else if (page.equals("statusbar")){
				StatusBarView v = new StatusBarView(this);
				setContentView(v);
			} else if (page.equals("ticker")){
				TickerView v = new TickerView(this);
				v.setIcon(DrawableIds.ic_actionbar);
				setContentView(v);
			}
		} else {
			setContentView(LayoutIds.activity_fragment);
			Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar_actionbar);
			// The next line reads the support action bar, so the toolbar is installed first.
			setSupportActionBar(toolbar);
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	        BannerRecyclerDebugFragment fragment = new BannerRecyclerDebugFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// replace removes whatever the container already holds before adding the new fragment.
			fragmentTransaction.replace(ViewIds.fragment_container , fragment);
			fragmentTransaction.commit();
		}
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
		// Forwards the result to the fragment at index 0 of the manager's list, then runs the
		// default handling.
		Fragment f = getSupportFragmentManager().getFragments().get(0);
		f.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

}
