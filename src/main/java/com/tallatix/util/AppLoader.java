/*
 * Abstract entry point for loading the app list. load starts an AppListTask that reads context,
 * loadMode and includeSelf, and the subclass receives the sorted result in onAppsLoaded. setMode
 * returns this, so calls chain, as in setMode(1).load().
 */
package com.tallatix.util;

import android.content.Context;

import com.tallatix.model.StringPair;

import java.util.List;

public abstract class AppLoader {
	Context	context;
    int loadMode = 0;
    boolean includeSelf = false;

    public AppLoader(Context context) {
        this.context = context;
    }

    public void load() {
        new AppListTask(this).execute();
    }

	abstract public void onAppsLoaded(List<StringPair> appList);

	public AppLoader setMode(int loadMode) {
        this.loadMode = loadMode;
        return this;
    }

}
