/*
 * Hosts a swipeable banner list for testing. onCreateView resets the title counter, inflates the
 * list, and registers a swipe listener on its inner recycler view. It then binds the add, change
 * and remove buttons. The listeners read the package-private fields, so they rely on onCreateView
 * having run.
 */
package com.tallatix.debug;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;
import com.tallatix.view.SwipeableBannerList;

public class SwipeAbleBannerListFragment extends Fragment {
	
	SwipeableBannerList swipeableBannerList;
	/**
	 * Read and incremented by SwipeAddClickListener to number the test titles.
	 */
	int counter = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// Reset on every view creation, so a recreated view starts numbering from Test 1 again.
		counter = 0;
		View fragmentView = inflater.inflate(LayoutIds.fragment_debug_swipeablebannerlist, null);
		swipeableBannerList = (SwipeableBannerList) fragmentView.findViewById(ViewIds.swipeableBannerList);
		swipeableBannerList.getBannerRecyclerView().setOnSwipeListener(new SwipeAbleBannerSwipeListener(this));
        
        final Button add = (Button) fragmentView.findViewById(ViewIds.add);
        add.setOnClickListener(new SwipeAddClickListener(this));
        
        final Button change = (Button) fragmentView.findViewById(ViewIds.change);
        change.setOnClickListener(new SwipeChangeClickListener(this));
        
        final Button remove = (Button) fragmentView.findViewById(ViewIds.remove);
        remove.setOnClickListener(new SwipeRemoveClickListener(this));
		
		return fragmentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
