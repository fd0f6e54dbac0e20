/*
 * Saves a row checkbox's state as its app's "pref_spec_enabled" flag.
 */
package com.tallatix.applist;

import android.view.View;
import android.widget.CheckBox;

import com.tallatix.model.StringPair;
import com.tallatix.preference.PreferenceUtils;

class CheckBoxClickListener implements View.OnClickListener {
	
	final AppListAdapter adapter;
	final CheckBox checkBox;
	final StringPair app;

	CheckBoxClickListener(AppListAdapter adapter, CheckBox checkBox, StringPair app) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.app = app;
	}
	
	@Override
	public void onClick(View v) {
		// By the time onClick runs, the click has already toggled the box, so isChecked is the new
		// value to store.
		if (checkBox.isChecked()) {
			PreferenceUtils.setScopedBoolean(adapter.context, app.getValue(),
					"pref_spec_enabled", true);
		} else {
			PreferenceUtils.setScopedBoolean(adapter.context, app.getValue(),
					"pref_spec_enabled", false);
		}
		// Rebinding the rows re-reads the flags in getView.
		adapter.notifyDataSetChanged();
	}

}
