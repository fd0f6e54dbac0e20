/*
 * Base for each app-list tab: it starts loading the apps of its type as soon as it is created,
 * builds a grid with pull-to-refresh and search, and hands taps to subclasses through
 * onAppSelected. Loading ends in AppDataLoader, which fills adapter and calls setLoading(false);
 * pull-to-refresh and CheckAllTask restart the same load with the stored type.
 */
package com.tallatix.applist;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.tallatix.LayoutIds;
import com.tallatix.MainActivity;
import com.tallatix.MenuIds;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.service.ServiceStatus;
import com.tallatix.util.InfoBarHelper;

public abstract class AppListFragment extends Fragment {

	static final String TAG = AppListFragment.class.getName();	

	/**
	 * Passed to AppDataLoader.setMode; the tabs use 0, 1 and 2.
	 */
	int type = 0;
	GridView gridView;
	AppListAdapter adapter;
	Context context;
	private SwipeRefreshLayout refreshLayout;
	private RelativeLayout progressContainer;
	private SearchView searchView;
	ProgressDialog progressDialog;
	
	// Indicate if it should check or uncheck
	boolean checkAll = false;
	
	public AppListFragment() {}

	public AppListFragment(int type) {
		this.type = type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The load starts here, before any view exists; its result reaches the grid through
		// AppDataLoader.onAppsLoaded.
		loadApps(type);
	}

	/**
	 * Load the installed apps
	 */
	void loadApps(int type) {
		
		// Start loading
		new AppDataLoader(this, context).setMode(type).load();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutIds.fragment_app_list, container, false);
		progressContainer = (RelativeLayout) v.findViewById(ViewIds.fragment_app_list_progress_container);
		
		gridView = (GridView) v.findViewById(ViewIds.grid);
		// A view made again for a live tab keeps the apps already loaded.
		if (adapter == null)
			adapter = new AppListAdapter(context);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AppItemClickListener(this));
		gridView.setOnItemLongClickListener(new AppItemLongClickListener(this));
		setupRefresh(v);
		setHasOptionsMenu(true);
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The info bar sits in the parent fragment's view under this class's name, which is the
		// same key AppItemClickListener uses to dismiss it.
		InfoBarHelper.show(getActivity(), AppListFragment.class.getName(), getParentFragment().getView(),
				getString(StringIds.message_applist_summary));
	}

	private void setupRefresh(View v) {
		refreshLayout = (SwipeRefreshLayout) v.findViewById(ViewIds.fragment_app_list_ptr);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
	}
	
	/**
	 * Set to show or hide the progress bar
	 */
	void setLoading(boolean value) {
		if (value) {
			gridView.setVisibility(View.INVISIBLE);
			progressContainer.setVisibility(View.VISIBLE);
		} else {
			gridView.setVisibility(View.VISIBLE);
			progressContainer.setVisibility(View.GONE);
			// Also stops the pull-to-refresh spinner that a swipe started.
			if (refreshLayout != null)
				refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Menu items are added only while the drawer is closed.
		if (!((MainActivity) getActivity()).isDrawerOpen()) {
			inflater.inflate(MenuIds.menu_app_grid, menu);
			// searchView is set before setupSearch because setupSearch works on this field rather
			// than on its argument.
			searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(ViewIds.menu_search));
			setupSearch(menu.findItem(ViewIds.menu_search));
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == ViewIds.menu_uncheckall) {
			// Flipping before the task starts decides what it does: the first run sees true, so
			// CheckAllTask clears the flag for every shown app, and the next run sets it.
			checkAll = !checkAll;
			setLoading(true);
			// The dialog is indeterminate; CheckAllTask.onPostExecute dismisses it and then
			// reloads the list.
			progressDialog = ProgressDialog.show(context, null, context.getString(StringIds.dialog_checkall_text), true);
			new CheckAllTask(this).execute();
		}
		return super.onOptionsItemSelected(item);
	}

	private void setupSearch(MenuItem menuItem) {
		searchView.setIconifiedByDefault(true);
		searchView.setOnQueryTextListener(new QueryTextListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read on each resume, so rows switch between enabled and disabled after the service
		// state changes elsewhere.
		adapter.setServiceEnabled(ServiceStatus.isServiceEnabled(context));
		adapter.notifyDataSetChanged();
	}

	public AppListAdapter getAdapter() {
		return adapter;
	}

	public abstract void onAppSelected(View v, String packageName);

}
