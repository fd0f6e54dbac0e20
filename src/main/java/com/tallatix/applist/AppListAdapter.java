/*
 * Backs the app grid with two lists of name/package pairs: allApps holds everything last loaded
 * and apps holds what the current filter lets through. AppDataLoader fills both through clear and
 * addApps, QueryTextListener and PageChangeListener narrow or reset apps through filter, and
 * getView binds each row from the shown list. Whether rows are enabled follows serviceEnabled,
 * which AppListFragment refreshes on resume.
 */
package com.tallatix.applist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;
import com.tallatix.model.StringPair;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.service.ServiceStatus;
import com.tallatix.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppListAdapter extends BaseAdapter {

	// Used to display apps
	private List<StringPair> apps = new ArrayList<StringPair>();
	
	// The full list
	private List<StringPair> allApps = new ArrayList<StringPair>(); 
	
	Context context;
	/**
	 * Read once here and again through setServiceEnabled; while it is false every bound row and
	 * its widgets are disabled.
	 */
	private boolean serviceEnabled = false;

	public AppListAdapter(Context c) {
		context = c;
		if (ServiceStatus.isServiceEnabled(c)) {
			serviceEnabled = true;
		}
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int index) {
		return apps.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int index, View v, ViewGroup p) {
		View cv = v;
		if (cv == null)
			cv = LayoutInflater.from(context).inflate(
					LayoutIds.app_list_item, null);

		StringPair pair = apps.get(index);

		TextView text = (TextView) cv.findViewById(ViewIds.app_list_item_title);
		ImageView img = (ImageView) cv.findViewById(ViewIds.app_list_item_icon);
		final CheckBox cb = (CheckBox) cv.findViewById(ViewIds.app_list_item_checkbox);

		text.setText(pair.getKey());
		ImageLoader.getInstance(context).load(pair.getValue(), img);

		// The checkbox shows the per-package "pref_spec_enabled" flag, read afresh on every bind,
		// so a rebind after notifyDataSetChanged reflects writes by CheckBoxClickListener or
		// CheckAllTask.
		if (PreferenceUtils.getScopedBoolean(context, pair.getValue(),
				"pref_spec_enabled")) {
			cb.setChecked(true);
		} else {
			cb.setChecked(false);
		}
		
		if (!serviceEnabled) {
			cv.setEnabled(false);
			img.setEnabled(false);
			text.setEnabled(false);
			cb.setEnabled(false);
		} else {
			cv.setEnabled(true);
			img.setEnabled(true);
			text.setEnabled(true);
			cb.setEnabled(true);
		}
		
		// A new listener is set on every bind because a recycled view's checkbox may now belong to
		// a row holding a different app.
		cb.setOnClickListener(new CheckBoxClickListener(this, cb, pair));

		return cv;
	}

	/**
	 * Remove all the apps from the list
	 */
	public void clear() {
		apps.clear();
		allApps.clear();
		notifyDataSetChanged();
	}

	/**
	 * Add apps to the list
	 */
	public void addApps(List<StringPair> newApps) {
		apps.addAll(newApps);
		allApps.addAll(newApps);
		notifyDataSetChanged();
	}

	/**
	 * Filter the result with the query
	 */
	public void filter(String query) {
		List<StringPair> removeList = new ArrayList<StringPair>();
		if (TextUtils.isEmpty(query)) { // Reset the list
			apps.clear();
			if (allApps != null)
				apps.addAll(allApps);
		} else {
			// Starting from the full list lets a query be narrowed or widened without reloading;
			// removals are gathered and applied after the loop because removing from apps while
			// iterating it would throw ConcurrentModificationException.
			apps.clear();
			if (allApps != null)
				apps.addAll(allApps);
			for (StringPair pair : apps) {
				// Case-insensitive substring match on trimmed text: for example, query " Ma "
				// becomes "ma", so "Maps" is kept and "Clock" is dropped.
				if (!pair
						.getKey()
						.trim()
						.toLowerCase(Locale.getDefault())
						.contains(
								query.trim().toLowerCase(
										Locale.getDefault()))) {
					removeList.add(pair);
				}
			}
			
			for (StringPair pair : removeList)
				apps.remove(pair);
		}
		notifyDataSetChanged();
	}

	public void setServiceEnabled(boolean value) {
		serviceEnabled = value;
	}
	
	public List<StringPair> getApps() {
		return apps;
	}
}
