/*
 * Supplies the rows of an app picker list from key/value pairs, where the key is shown as the row
 * title and the value picks the icon and is passed on when the row is tapped. The values "camera",
 * "dialer" and "delete" map to built-in drawables, and any other value is treated as a package
 * name whose icon comes from the package manager. Each bound row's selectable area gets a click
 * listener tied to that row's pair.
 */
package com.tallatix.lockscreen;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallatix.R;
import com.tallatix.model.StringPair;

import java.util.List;

class AppListAdapter extends BaseAdapter {

    final AppSelectorListView picker;

    private Context context;
    private List<StringPair> apps;

    /**
     * The apps list is kept by reference and read as StringPair entries, so every element must be
     * a StringPair, and later changes to the list show up in getCount and getView.
     */
    public AppListAdapter(AppSelectorListView picker,
                          Context c, List apps, PackageManager pm) {
        super();
        this.picker = picker;
        this.context = c;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a given item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StringPair app = apps.get(position);
        View row = convertView;
        // A recycled row is reused as it is; its icon, title and click listener are all set again
        // below for the new position.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.view_app_list_item, null);
        }

        ImageView appIcon = (ImageView) row.findViewById(R.id.icon);
        TextView appTitle = (TextView) row.findViewById(R.id.title);

        try {
            if (app.getValue().equals("camera")) {
                appIcon.setImageDrawable(picker.context.getResources().getDrawable(R.drawable.ic_camera_alt_black_36dp));
            } else if (app.getValue().equals("dialer")) {
                appIcon.setImageDrawable(picker.context.getResources().getDrawable(R.drawable.ic_call_black_36dp));
            } else if (app.getValue().equals("delete")) {
                appIcon.setImageDrawable(picker.context.getResources().getDrawable(R.drawable.ic_close_black_36dp));
            } else {
                // A value that is not an installed package makes getApplicationIcon throw
                // NameNotFoundException; it is only logged, and the icon view keeps whatever
                // drawable it already had, which on a recycled row is the earlier item's icon.
                appIcon.setImageDrawable(picker.context.getPackageManager().getApplicationIcon(app.getValue()));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appTitle.setText(app.getKey());
        // A new listener is set on every bind, which replaces the one left over from the row's
        // earlier position.
        row.findViewById(R.id.selectable).setOnClickListener(new AppClickListener(this, app));
        return row;
    }
}
