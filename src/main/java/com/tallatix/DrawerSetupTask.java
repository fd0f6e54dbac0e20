/*
 * Builds MainActivity's navigation drawer in two stages. doInBackground fills activity.drawerItems
 * according to the app variant and preferences, and onPostExecute, on the main thread, wires up
 * the profile header, the service switch, the item list and the drawer toggle. The listeners it
 * creates (DrawerProfileListener, ServiceSwitchListener, DrawerToggle and DrawerSyncRunnable) hold
 * this task and reach the activity through its activity field. activity.drawerLayout must be set
 * before onPostExecute runs. The task is started again after a successful purchase or pro check to
 * rebuild the items.
 */
package com.tallatix;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.AsyncTask;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.heinrichreimersoftware.material_drawer.DrawerView;
import com.heinrichreimersoftware.material_drawer.structure.DrawerDividerItem;
import com.heinrichreimersoftware.material_drawer.structure.DrawerProfile;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.service.ServiceStatus;

import java.util.ArrayList;

class DrawerSetupTask extends AsyncTask<Void, Void, Void> {

    final MainActivity activity;

    DrawerSetupTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Each run replaces the list with a new one, so rerunning the task rebuilds the drawer
        // rather than appending to it.
        activity.drawerItems = new ArrayList();
        // Add information about reminders (or history) to the drawer
        if (AppUtils.isTicklr(activity.context)) {
            // Do nothing
        } else if (PreferenceUtils.getBooleanPref(activity.context,
                "pref_history_disable")) {
            activity.drawerItems.add(activity.createDrawerItem("history",
                    DrawableIds.ic_history_grey600_36dp, activity.getString(StringIds.reminders_title)));
        } else {
            activity.drawerItems.add(activity.createDrawerItem("history",
                    DrawableIds.ic_history_grey600_36dp, activity.getString(StringIds.section_history)));
        }
        // Add information about apps to the drawer
        activity.drawerItems.add(activity.createDrawerItem("apps",
                DrawableIds.ic_apps_grey600_36dp, activity.getString(StringIds.section_apps)));
        // Show Lockscreen menu entry for Lockscreen version only
        if (AppUtils.isLockscreenApp(activity.context)) {
            activity.drawerItems.add(activity.createDrawerItem("lockscreen",
                    DrawableIds.ic_lock_grey600_36dp, activity.getString(StringIds.section_lockscreen)));
        }
        // Ticklr shows a ticker page in place of notifications, under the same icon, and gets
        // neither sound nor advanced.
        if (AppUtils.isTicklr(activity.context)) {
            activity.drawerItems.add(activity.createDrawerItem("ticker",
                    DrawableIds.ic_sms_failed_grey600_36dp, activity.getString(StringIds.section_ticker)));
        } else {
            activity.drawerItems.add(activity.createDrawerItem("notifications",
                    DrawableIds.ic_sms_failed_grey600_36dp, activity.getString(StringIds.section_notifications)));
        }
        if (!AppUtils.isTicklr(activity.context)) {
            activity.drawerItems.add(activity.createDrawerItem("sound",
                    DrawableIds.ic_notifications_grey600_36dp, activity.getString(StringIds.section_sound)));
        }
        if (!AppUtils.isTicklr(activity.context)) {
            activity.drawerItems.add(activity.createDrawerItem("advanced",
                    DrawableIds.ic_extension_grey600_36dp, activity.getString(StringIds.section_advanced)));
        }
        // Secondary items
        activity.drawerItems.add(new DrawerDividerItem());
        // The buy entry appears only while unlicensed, and like about it has no icon. For example,
        // a licensed Ticklr build that is not a lockscreen app ends up with apps, ticker, the
        // divider and about.
        if (!AppUtils.isLicensed(activity.context)) {
            activity.drawerItems.add(activity.createDrawerItem("buy", activity.getString(StringIds.drawer_pro)));
        }
        activity.drawerItems.add(activity.createDrawerItem("about", activity.getString(StringIds.drawer_about)));

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // All view work is skipped if the activity is finishing by the time the background stage
        // completes.
        if (!activity.isFinishing()) {
            activity.drawerView = (DrawerView) activity.findViewById(ViewIds.drawer);

            // The profile header is made visible and given an oval avatar background in the accent
            // color.
            activity.drawerView.findViewById(ViewIds.mdLayoutProfile).setVisibility(View.VISIBLE);
            ShapeDrawable accentBackground = new ShapeDrawable();
            accentBackground.setShape(new OvalShape());
            accentBackground.getPaint().setColor(
                    activity.getResources().getColor(ColorRes.app_color_accent));

            Drawable drawerAvatarDrawable;
            // The avatar takes the on or off image from ServiceStatus at the moment of building.
            if (ServiceStatus.isServiceEnabled(activity.context)) {
                drawerAvatarDrawable = activity.getResources().getDrawable(DrawableIds.ic_avatar);
            } else {
                drawerAvatarDrawable = activity.getResources().getDrawable(DrawableIds.ic_avatar_off);
            }

            activity.drawerView.setProfile(
                    new DrawerProfile()
                            .setAvatar(drawerAvatarDrawable)
                            .setAvatarBackground(accentBackground)
                            .setBackground(new ColorDrawable(activity.getResources().getColor(
                                    ColorRes.app_color_drawer)))
                            .setOnProfileClickListener(new DrawerProfileListener(DrawerSetupTask.this)));

            activity.drawerView.getSwitchView().setVisibility(View.VISIBLE);
            // The switch starts from pref_service_enabled, default true, matching
            // DrawerProfileListener and ServiceStartTask. Its listener is attached after
            // setChecked so that setting the initial value does not fire it.
            activity.drawerView.getSwitchView().setChecked(
                    PreferenceUtils.getBooleanOrDefault(activity.context, "pref_service_enabled", true));
            activity.drawerView.getSwitchView().setOnCheckedChangeListener(
                    new ServiceSwitchListener(DrawerSetupTask.this));

            activity.updateProfile(false);

            // Clearing first keeps a rerun from duplicating entries in the view.
            activity.drawerView.clearItems();
            activity.drawerView.addItems(activity.drawerItems);

            // Initialize drawer toggle
            activity.drawerLayout.setStatusBarBackgroundColor(
                    activity.getResources().getColor(ColorRes.app_color_primary));
            activity.drawerLayout.setDrawerShadow(DrawableIds.drawer_shadow, GravityCompat.START);
            // The toggle must exist before DrawerSyncRunnable is posted, because that runnable
            // calls drawerToggle.syncState.
            activity.drawerToggle = new DrawerToggle(DrawerSetupTask.this, activity,
                    activity.drawerLayout,
                    (Toolbar) activity.drawerLayout.findViewById(ViewIds.toolbar_actionbar),
                    StringIds.drawer_open,
                    StringIds.drawer_close);

            // Posting defers syncState and the first-run opening of the drawer until the layout's
            // message queue runs, after this setup method returns.
            activity.drawerLayout.post(new DrawerSyncRunnable(DrawerSetupTask.this));
            activity.drawerLayout.setDrawerListener(activity.drawerToggle);

            // Highlight the initial item
            activity.highlightItem(activity.currentPage);
        }
    }
}
