/*
 * Hosts a banner recycler view for manual testing and wires four buttons and a swipe listener to
 * it. The package's listeners reach straight into the package-private fields bannerRecyclerView
 * and banners. For that reason the view must be inflated in onCreateView before any of them fires.
 * The banners list mirrors what the add, fast-add and remove buttons have sent to the view.
 */
package com.tallatix.debug;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tallatix.LayoutIds;
import com.tallatix.NotificationInfo;
import com.tallatix.ViewIds;
import com.tallatix.view.BannerRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BannerRecyclerDebugFragment extends Fragment {
	
	/**
	 * Assigned only in onCreateView, so it is null until the view has been created.
	 */
	BannerRecyclerView bannerRecyclerView;
	
	/**
	 * Kept in insertion order: remove always takes index 0, and change picks a random index.
	 */
	List<NotificationInfo> banners = new ArrayList<NotificationInfo>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		// Inflated without a parent; the fragment manager attaches the returned view to its
		// container.
		View fragmentView = inflater.inflate(LayoutIds.fragment_debug_bannerrecyclerview, null);
		
		bannerRecyclerView = (BannerRecyclerView) fragmentView.findViewById(ViewIds.bannerRecyclerView);
        bannerRecyclerView.setDebugUi(true);
        bannerRecyclerView.setBackgroundColor(Color.parseColor("#FF00FF"));
        bannerRecyclerView.setOrientation(LinearLayoutManager.HORIZONTAL);
        
        // All four item animation phases are set to 1000 ms each.
        bannerRecyclerView.getItemAnimator().setAddDuration(1000);
        bannerRecyclerView.getItemAnimator().setChangeDuration(1000);
        bannerRecyclerView.getItemAnimator().setMoveDuration(1000);
        bannerRecyclerView.getItemAnimator().setRemoveDuration(1000);
        
        bannerRecyclerView.setOnSwipeListener(new BannerSwipeListener(this));
		
        final Button add = (Button) fragmentView.findViewById(ViewIds.add);
        add.setOnClickListener(new BannerAddClickListener(this));
        
        final Button remove = (Button) fragmentView.findViewById(ViewIds.remove);
        remove.setOnClickListener(new BannerRemoveClickListener(this));
		
        final Button fast = (Button) fragmentView.findViewById(ViewIds.fast);
        fast.setOnClickListener(new BannerFastAddClickListener(this));
		
        final Button change = (Button) fragmentView.findViewById(ViewIds.change);
        change.setOnClickListener(new BannerChangeClickListener(this));
		
		return fragmentView;
	}
}
