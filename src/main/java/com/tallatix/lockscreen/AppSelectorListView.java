/*
 * Builds a pickable list of launcher apps and installs it as this list view's adapter. The public
 * constructor stores a mode and then loads the list once. Loading queries the package manager for
 * launcher activities and keeps them according to the mode's filter. Each entry is a StringPair of
 * label and package name, sorted. In mode 0 the list is prefixed with three fixed choices before
 * AppListAdapter receives it.
 */
package com.tallatix.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.widget.ListView;

import com.tallatix.StringIds;
import com.tallatix.model.StringPair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppSelectorListView extends ListView {
    Context context;
    AppSelectListener listener;

    /**
     * Chooses the filter in loadApps. Mode 1 keeps apps requesting CAMERA, mode 2 keeps apps
     * requesting CALL_PRIVILEGED, and any other value lists every launcher app except this one;
     * only mode 0 adds the fixed entries.
     */
    private int mode = 0;

    private AppSelectorListView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private AppSelectorListView(Context context) {
        this(context, null, 0);
    }

    /**
     * Mode has to be assigned before loadApps runs, because the list is built only here and
     * nothing rebuilds it later.
     */
    public AppSelectorListView(Context context, int mode) {
        this(context);

        this.mode = mode;

        loadApps();
    }

    private void loadApps() {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<StringPair> apps = new ArrayList<>();
        // Returns one ResolveInfo per launcher activity, so a package with two launcher activities
        // yields two entries with the same package name.
        List<ResolveInfo> pkgAppsList = context.getPackageManager()
                .queryIntentActivities(mainIntent, PackageManager.GET_META_DATA);
        for (ResolveInfo resolveInfo : pkgAppsList) {
            if (mode == 1) {
                //Filter in only camera apps
                try {
                    PackageInfo packageInfo = context.getPackageManager()
                            .getPackageInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_PERMISSIONS);

                    String[] permissions = packageInfo.requestedPermissions;
                    // requestedPermissions is null for a package that requests no permissions, and
                    // the null check keeps Arrays.asList from throwing.
                    if (permissions != null && Arrays.asList(permissions).contains("android.permission.CAMERA")) {
                        String title = resolveInfo.loadLabel(context.getPackageManager()).toString();

                        apps.add(new StringPair(title, resolveInfo.activityInfo.packageName));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A package that can no longer be looked up is logged and skipped, and the
                    // rest of the list is still built.
                    e.printStackTrace();
                }
            } else if (mode == 2) {
                //Filter in only apps requesting CALL_PRIVILEGED
                try {
                    PackageInfo packageInfo = context.getPackageManager()
                            .getPackageInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_PERMISSIONS);

                    String[] permissions = packageInfo.requestedPermissions;
                    if (permissions != null && Arrays.asList(permissions).contains("android.permission.CALL_PRIVILEGED")) {
                        String title = resolveInfo.loadLabel(context.getPackageManager()).toString();

                        apps.add(new StringPair(title, resolveInfo.activityInfo.packageName));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // Only this branch leaves out the app's own package; modes 1 and 2 can include it
                // if it requests the permission.
                if (!resolveInfo.activityInfo.packageName.equals(context.getPackageName())) {
                    String title = resolveInfo.loadLabel(context.getPackageManager()).toString();

                    apps.add(new StringPair(title, resolveInfo.activityInfo.packageName));
                }
            }
        }

        // Sorting happens before the fixed entries are added, so in mode 0 camera, dialer and
        // delete stay first whatever the comparator does.
        Collections.sort(apps, new AppNameComparator(this));

        List<StringPair> appsAndIntents = new ArrayList<>();

        if (mode == 0) {
            StringPair camera = new StringPair();
            camera.setKey(context.getString(StringIds.lockscreen_camera));
            camera.setValue("camera");
            appsAndIntents.add(camera);

            StringPair dialer = new StringPair();
            dialer.setKey(context.getString(StringIds.lockscreen_dialer));
            dialer.setValue("dialer");
            appsAndIntents.add(dialer);

            StringPair delete = new StringPair();
            delete.setKey(context.getString(StringIds.delete));
            delete.setValue("delete");
            appsAndIntents.add(delete);
        }

        for (StringPair pair : apps) {
            appsAndIntents.add(new StringPair(pair.getKey(), pair.getValue()));
        }

        // The adapter receives this view as well as the combined list and the package manager.
        setAdapter(new AppListAdapter(this,
                context, appsAndIntents, context.getPackageManager()));
    }

    public void setOnAppSelectedListener(AppSelectListener listener) {
        this.listener = listener;
    }
}
