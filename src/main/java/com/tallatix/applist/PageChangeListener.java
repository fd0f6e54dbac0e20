/*
 * Tracks the selected pager page and, once a swipe settles, resets that tab's search filter and
 * hides the soft keyboard.
 */
package com.tallatix.applist;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	final AppsFragment parent;
	private int currentPage;

	PageChangeListener(AppsFragment parent) {
		this.parent = parent;
		currentPage = 0;
	}

	@Override
	public void onPageSelected(int position) {
		// The position is only recorded here; the work waits for the idle scroll state, so it runs
		// once per settled swipe rather than during the drag.
		currentPage = position;
	}
		
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			switch (currentPage) {
			case 0:
				// An empty query restores the full list of the tab now shown.
				parent.appsTab.getAdapter().filter("");
				parent.appsTab.getAdapter().notifyDataSetChanged();
				break;
			case 1:
				parent.systemTab.getAdapter().filter("");
				parent.systemTab.getAdapter().notifyDataSetChanged();
				break;
			case 2:
				parent.allTab.getAdapter().filter("");
				parent.allTab.getAdapter().notifyDataSetChanged();
				break;
			}
			InputMethodManager imm = (InputMethodManager) parent.getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses the fragment's window token to close any open soft keyboard.
			imm.hideSoftInputFromWindow(parent.getView().getWindowToken(), 0);
		}
	}
}
