/*
 * Drawer toggle bound to the toolbar that, on top of the standard open and close handling, asks
 * the activity to rebuild its options menu whenever the drawer finishes opening or closing.
 */
package com.tallatix;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
    private final DrawerSetupTask task;

    DrawerToggle(DrawerSetupTask task,
                 Activity activity,
                 DrawerLayout drawerLayout,
                 Toolbar toolbarActionbar,
                 int drawerOpen,
                 int drawerClose) {
        // drawerOpen and drawerClose are string resource ids that the base class uses as
        // descriptions of the open and closed states.
        super(activity, drawerLayout, toolbarActionbar,
                drawerOpen,
                drawerClose);
        this.task = task;
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // Trigger onPrepareOptionsMenu()
        task.activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Trigger onPrepareOptionsMenu()
        task.activity.supportInvalidateOptionsMenu();
    }
}
