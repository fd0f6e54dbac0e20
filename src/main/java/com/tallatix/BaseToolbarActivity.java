/*
 * Base for activities that host a fragment under a support Toolbar used as the action bar, with an
 * up arrow that closes the activity. Activity results are forwarded to the first fragment in the
 * support fragment manager before the activity's own handling.
 */
package com.tallatix;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.tallatix.system.DeviceUtils;

/**
 * NewApi is suppressed because the only newer call, setStatusBarColor, is guarded by the Lollipop
 * check in onCreate.
 */
@SuppressLint("NewApi")
public abstract class BaseToolbarActivity extends ActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // setStatusBarColor exists only from Lollipop on, so older devices keep their default
        // status bar color.
        if (DeviceUtils.isLollipopOrLater()) {
            getWindow().setStatusBarColor(getResources().getColor(ColorRes.app_color_primary));
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_fragment);
        // The activity_fragment layout must contain this toolbar, since getSupportActionBar below
        // relies on setSupportActionBar having received it.
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow ends this activity rather than navigating to a parent, and the item
                // is still passed on to super.
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forward the result to the hosted fragment
        FragmentManager manager = getSupportFragmentManager();
        // Only the first fragment in the manager's list receives the result, and then the
        // activity's own handling runs.
        Fragment fragment = manager.getFragments().get(0);
        fragment.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
