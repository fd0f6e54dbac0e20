/*
 * Records the index of the page selected in AppListFragment's pager; scroll events are ignored.
 */
package com.tallatix.history;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Starts at 0 and is written only by onPageSelected.
     */
    private int currentPage;
    final AppListFragment fragment;

    PageChangeListener(AppListFragment fragment) {
        this.fragment = fragment;
        currentPage = 0;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        currentPage = position;
    }
}
