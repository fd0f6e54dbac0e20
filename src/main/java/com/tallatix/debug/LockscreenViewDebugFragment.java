/*
 * Fragment whose whole view is a DebugSlidingLockscreenView built from the fragment and its
 * activity. No layout is inflated, and the container and saved state are not used.
 */
package com.tallatix.debug;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the sliding lockscreen as an ordinary view inside the debug activity. Its dismissal does
 * nothing there.
 */
public class LockscreenViewDebugFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new DebugSlidingLockscreenView(this, getActivity());
	}
}
