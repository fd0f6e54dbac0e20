/*
 * Forwards a tap on one app row to the picker's selection listener, passing that row's value
 * string; nothing happens while the picker has no listener set.
 */
package com.tallatix.lockscreen;

import android.view.View;

import com.tallatix.model.StringPair;

class AppClickListener implements View.OnClickListener {

    final AppListAdapter adapter;
    final StringPair app;

    AppClickListener(AppListAdapter adapter, StringPair app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (adapter.picker.listener != null) {
            adapter.picker.listener.selectApp(app.getValue());
        }
    }
}
