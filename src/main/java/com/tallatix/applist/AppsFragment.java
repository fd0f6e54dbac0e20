/*
 * Hosts the three app-list tabs in a ViewPager with a sliding tab strip. It builds fresh tabs
 * bound to itself in onCreateView, and on resume gives the pager a new AppsPagerAdapter so the
 * pages shown are those tabs; tab taps come back through openAppSettings. It also sets the action
 * bar title and tells MainActivity which page is current.
 */
package com.tallatix.applist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.tallatix.LayoutIds;
import com.tallatix.MainActivity;
import com.tallatix.MenuIds;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.service.ServiceStatus;
import com.tallatix.specific.SpecificPreferenceActivity;
import com.tallatix.util.DialogHelper;

@SuppressLint("NewApi")
public class AppsFragment extends Fragment {

	private static final String TAG = AppsFragment.class.getName();

	private ViewPager pager;
	
	AppListFragment appsTab, systemTab, allTab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.fragment_apps, container, false);
		
		// The second argument is the tab's load type, and it matches the tab's pager position.
		appsTab = new AppsTab(this, 0);
		systemTab = new SystemAppsTab(this, 1);
		allTab = new AllAppsTab(this, 2);
		
		// Setup the viewpager with the tabs
		pager = (ViewPager) view.findViewById(ViewIds.app_list_pager);
		pager.setAdapter(new AppsPagerAdapter(this, getChildFragmentManager()));
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view
				.findViewById(ViewIds.tabs);
		tabs.setTextColor(Color.WHITE);
		tabs.setViewPager(pager);
		// After each swipe, this listener clears the filter of the tab that settled and hides the
		// keyboard.
		tabs.setOnPageChangeListener(new PageChangeListener(this));

		return view;
	}

	public void openAppSettings(View v, String packageName) {
		
		// Per-app settings open only while the service is enabled; otherwise the accessibility
		// dialog is shown instead.
		if (ServiceStatus.isServiceEnabled(getActivity())) {
			Intent intent = new Intent(getActivity(),
					SpecificPreferenceActivity.class);
			// SpecificPreferenceActivity receives the package under the "packageName" extra.
			intent.putExtra("packageName", packageName);
			getActivity().startActivity(intent);
		} else {
			DialogHelper.showAccessibilityDialog(getActivity());
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		android.view.MenuInflater inflater = getActivity().getMenuInflater();
		inflater.inflate(MenuIds.menu_context, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return super.onContextItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Setting a new adapter makes the pager take its pages from the tabs made in onCreateView.
		pager.setAdapter(new AppsPagerAdapter(this, getChildFragmentManager()));
		((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(StringIds.section_apps));
		((MainActivity) getActivity()).setCurrentPage("apps");
	}
}
