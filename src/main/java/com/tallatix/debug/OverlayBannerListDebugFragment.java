/*
 * Inflates the overlay banner bench layout and wires its three buttons to listeners that get this
 * fragment itself. The fragment fields hold the bench's only state between clicks, so the
 * listeners share it. The add listener writes counter and notification, and the others can read
 * them.
 */
package com.tallatix.debug;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tallatix.LayoutIds;
import com.tallatix.NotificationInfo;
import com.tallatix.ViewIds;

/**
 * Test bench for the overlay banner list. Add builds a numbered test notification, change looks at
 * the current one, and remove does nothing.
 */
public class OverlayBannerListDebugFragment extends Fragment {

	/**
	 * Numbers the test titles. It is reset in onCreateView, so a recreated view starts again at
	 * "Test 1".
	 */
	int counter = 0;

	/**
	 * The last notification built by OverlayBannerAddClickListener, or null before the first add.
	 */
	NotificationInfo notification;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		counter = 0;
		// Inflated without a parent view, like the other debug benches.
		View fragmentView = inflater.inflate(LayoutIds.fragment_debug_overlaybannerlist, null);

		// findViewById gives null if the layout lacks an id, and setOnClickListener would then
		// throw. The layout must therefore contain add, change and remove.
		final Button add = (Button) fragmentView.findViewById(ViewIds.add);
		add.setOnClickListener(new OverlayBannerAddClickListener(this));

		final Button change = (Button) fragmentView.findViewById(ViewIds.change);
		change.setOnClickListener(new OverlayBannerCheckClickListener(this));

		final Button remove = (Button) fragmentView.findViewById(ViewIds.remove);
		remove.setOnClickListener(new OverlayBannerNoOpClickListener(this));

		return fragmentView;
	}
}
