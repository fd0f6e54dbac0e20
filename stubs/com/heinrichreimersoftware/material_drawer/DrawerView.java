// Stand-in for the material-drawer library's DrawerView (a fork, not served by Maven Central): a profile header with a switch above a list of entries.
package com.heinrichreimersoftware.material_drawer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.heinrichreimersoftware.material_drawer.structure.DrawerItem;
import com.heinrichreimersoftware.material_drawer.structure.DrawerProfile;

import java.util.ArrayList;
import java.util.List;

public class DrawerView extends FrameLayout {
    private static final int SELECTED_BACKGROUND = 0x1F000000;

    private final List<DrawerItem> items = new ArrayList<DrawerItem>();
    private final DrawerAdapter adapter = new DrawerAdapter();
    private DrawerProfile profile;

    public DrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.drawer, this, true);
        ListView list = (ListView) findViewById(IdRes.mdLinearListViewPrimary);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DrawerItem item = items.get(position);
                if (item.getOnItemClickListener() != null) {
                    item.getOnItemClickListener().onClick(item, position);
                }
            }
        });
        View profileLayout = findViewById(IdRes.mdLayoutProfile);
        profileLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profile != null && profile.getOnProfileClickListener() != null) {
                    profile.getOnProfileClickListener().onClick(profile);
                }
            }
        });
        profileLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (profile != null && profile.getOnProfileClickListener() != null) {
                    profile.getOnProfileClickListener().onLongClick(profile);
                    return true;
                }
                return false;
            }
        });
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public DrawerProfile getProfile() {
        return profile;
    }

    /** Shows the profile's avatar, background, name and description. */
    public void setProfile(DrawerProfile profile) {
        this.profile = profile;
        ImageView avatar = (ImageView) findViewById(IdRes.mdAvatarProfile);
        avatar.setImageDrawable(profile.getAvatar());
        avatar.setBackgroundDrawable(profile.getAvatarBackground());
        ((ImageView) findViewById(IdRes.mdBackgroundProfile)).setImageDrawable(profile.getBackground());
        ((TextView) findViewById(IdRes.mdNameProfile)).setText(profile.getName());
        ((TextView) findViewById(IdRes.mdDescriptionProfile)).setText(profile.getDescription());
    }

    public CompoundButton getSwitchView() {
        return (CompoundButton) findViewById(IdRes.mdSwitch);
    }

    public void clearItems() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void addItems(List<DrawerItem> newItems) {
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    private class DrawerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public DrawerItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).isDivider() ? 1 : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            return !items.get(position).isDivider();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DrawerItem item = items.get(position);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (item.isDivider()) {
                return convertView != null ? convertView
                        : inflater.inflate(LayoutRes.drawer_divider_item, parent, false);
            }
            View view = convertView != null ? convertView
                    : inflater.inflate(LayoutRes.drawer_item, parent, false);
            ImageView image = (ImageView) view.findViewById(IdRes.mdImage);
            image.setImageDrawable(item.getImage());
            image.setVisibility(item.getImage() == null ? View.INVISIBLE : View.VISIBLE);
            ((TextView) view.findViewById(IdRes.mdTextPrimary)).setText(item.getTextPrimary());
            view.setBackgroundColor(item.isSelected() ? SELECTED_BACKGROUND : Color.TRANSPARENT);
            return view;
        }
    }
}
