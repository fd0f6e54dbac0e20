/*
 * List adapter for an AppSelectorPreference dialog, backed by StringPair entries whose key is the
 * label shown and whose value is a package name or the literal "camera". Each row shows an icon
 * and the label. Its selectable view gets an AppItemClickListener that carries that row's pair,
 * saves the choice and closes the dialog.
 */
package com.tallatix.preference;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallatix.DrawableIds;
import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;
import com.tallatix.model.StringPair;

import java.util.List;

class AppListAdapter extends BaseAdapter {
    private List<StringPair> apps;
    private Context context;
    final AppSelectorPreference preference;

    public AppListAdapter(AppSelectorPreference appSelectorPreference,Context context, List<StringPair> list, PackageManager packageManager) {
        this.preference = appSelectorPreference;
        this.context = context;
        this.apps = list;
    }

    @Override
    public int getCount() {
        return this.apps.size();
    }

    @Override
    public Object getItem(int i) {
        return this.apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they shift whenever the backing list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StringPair stringPair = this.apps.get(i);
        // A recycled row is reused as it is; only a missing one is inflated, with no parent.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(LayoutIds.view_app_list_item, null);
        }
        ImageView imageView = (ImageView) view.findViewById(ViewIds.icon);
        TextView textView = (TextView) view.findViewById(ViewIds.title);
        textView.setTextColor(Color.parseColor("#000000"));
        try {
            // The value "camera" maps to a bundled camera drawable; any other value is treated as
            // a package name and its icon is fetched through the preference context's
            // PackageManager.
            if (stringPair.getValue().equals("camera")) {
                imageView.setImageDrawable(this.preference.context.getResources().getDrawable(DrawableIds.ic_camera_app));
            } else {
                imageView.setImageDrawable(this.preference.context.getPackageManager().getApplicationIcon(stringPair.getValue()));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package that can't be found logs and shows no icon. The label and click handler
            // below are still set.
            e.printStackTrace();
            imageView.setImageDrawable(null);
        }
        textView.setText(stringPair.getKey());
        // A fresh listener is set on every bind, so a recycled row clicks through to its current
        // pair and not to the one it first showed.
        view.findViewById(ViewIds.selectable).setOnClickListener(new AppItemClickListener(this, stringPair));
        return view;
    }
}
