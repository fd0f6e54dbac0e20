/*
 * A list preference whose dialog offers the device's launchable apps instead of fixed entries.
 * onPrepareDialogBuilder queries activities for MAIN and LAUNCHER, skips this app's own package,
 * and sorts the label/package pairs with AppLabelComparator. It then puts an optional camera entry
 * with value "camera" first and sets an AppListAdapter on the builder, with this preference as the
 * click target. setShowCameraOption only takes effect if it is called before the dialog is
 * prepared.
 */
package com.tallatix.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.tallatix.StringIds;
import com.tallatix.model.StringPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppSelectorPreference extends ListPreference {

    SelectionCallback listener;
    Context context;
    private boolean showCameraOption = false;

    public AppSelectorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> packageList = context.getPackageManager().queryIntentActivities(main, 0);
        List<StringPair> pairList = new ArrayList<StringPair>();

        // The result has one entry per launcher activity, so an app with several of them appears
        // once for each.
        for (ResolveInfo info : packageList) {
            // Leave this app out of the list
            if (!info.activityInfo.packageName.equals(context.getPackageName())) {
                pairList.add(new StringPair(info.loadLabel(context.getPackageManager()).toString(),
                        info.activityInfo.packageName));
            }
        }

        Collections.sort(pairList, new AppLabelComparator(this));

        List<StringPair> entries = new ArrayList<StringPair>();
        // The camera entry is added after sorting so it stays at the top whatever its label.
        if (showCameraOption) {
            StringPair cameraObj = new StringPair();
            cameraObj.setKey(context.getString(StringIds.lockscreen_camera));
            cameraObj.setValue("camera");
            entries.add(cameraObj);
        }
        for (StringPair item : pairList) {
            entries.add(new StringPair(item.getKey(), item.getValue()));
        }

        AppListAdapter adapter = new AppListAdapter(this, context, entries, context.getPackageManager());
        builder.setAdapter(adapter, this);

        super.onPrepareDialogBuilder(builder);
    }

    public void setListener(SelectionCallback listener) {
        this.listener = listener;
    }

    public void setShowCameraOption(boolean showCameraOption) {
        this.showCameraOption = showCameraOption;
    }

}
