/*
 * Row click handler created by AppListAdapter. It saves the clicked app's value under
 * "pref_lockscreen_camera" only when AppUtils.isSlideLock holds, then closes the preference's
 * dialog in every case and calls the preference's listener when one is set.
 */
package com.tallatix.preference;

import android.view.View;

import com.tallatix.AppUtils;
import com.tallatix.model.StringPair;

class AppItemClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final StringPair app;

    AppItemClickListener(AppListAdapter appListAdapter, StringPair stringPair) {
        this.adapter = appListAdapter;
        this.app = stringPair;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isSlideLock(this.adapter.preference.context)) {
            PreferenceUtils.setString(this.adapter.preference.context, "pref_lockscreen_camera", this.app.getValue());
        }
        this.adapter.preference.getDialog().dismiss();
        if (this.adapter.preference.listener != null) {
            this.adapter.preference.listener.onSelected();
        }
    }
}
