/*
 * Every PagerAdapter call goes to the real adapter, with positions mapped through toRealPosition
 * wherever the real adapter takes one. Only the count, the page cache and notifyDataSetChanged are
 * handled here. The cache is keyed by inner position, so a page destroyed as inner 1 is reused
 * only when inner 1 is instantiated again.
 */
package com.tallatix.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps the real adapter of a LoopViewPager with one extra page at each end: inner page 0 shows
 * the last real page and inner page count + 1 the first, so paging past either end lands on the
 * other (LoopPageChangeListener then jumps to the real page). Real page r is inner page r + 1.
 * With boundary caching, the first and last real pages are kept when the pager destroys them,
 * and handed back when they are asked for again, so the jump needs no new page.
 */
class LoopPagerAdapter extends PagerAdapter {
    private final PagerAdapter realAdapter;
    private boolean boundaryCaching = false;
    /**
     * Holds page objects that the pager destroyed but that were never passed to
     * realAdapter.destroyItem, keyed by inner position.
     */
    private final SparseArray<Object> cachedPages = new SparseArray<Object>();

    LoopPagerAdapter(PagerAdapter realAdapter) {
        this.realAdapter = realAdapter;
    }

    void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
    }

    PagerAdapter getRealAdapter() {
        return realAdapter;
    }

    private int getRealCount() {
        return realAdapter.getCount();
    }

    /**
     * For example, with 3 real pages inner 0 gives 2, inner 1 gives 0 and inner 4 gives 0.
     */
    int toRealPosition(int position) {
        int realCount = getRealCount();
        // Avoids a modulo by zero; with no real pages, every inner position maps to 0.
        if (realCount == 0) {
            return 0;
        }
        int realPosition = (position - 1) % realCount;
        // Java's % keeps the sign of the dividend, so inner 0 with 3 real pages gives -1 % 3 = -1,
        // which is corrected to 2.
        if (realPosition < 0) {
            realPosition += realCount;
        }
        return realPosition;
    }

    int toInnerPosition(int realPosition) {
        return realPosition + 1;
    }

    private boolean isBoundary(int position) {
        // Inner 1 and inner realCount hold the first and last real pages; with a single real page,
        // both tests match inner 1.
        return position == 1 || position == getRealCount();
    }

    @Override
    public int getCount() {
        return getRealCount() + 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (boundaryCaching) {
            Object cached = cachedPages.get(position);
            if (cached != null) {
                // The entry is removed on reuse, so each cached page object is handed out at most
                // once.
                cachedPages.remove(position);
                return cached;
            }
        }
        return realAdapter.instantiateItem(container, toRealPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (boundaryCaching && isBoundary(position)) {
            cachedPages.put(position, object);
        } else {
            realAdapter.destroyItem(container, toRealPosition(position), object);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Cached pages may belong to data that has changed, so they are dropped before the pager
        // asks the adapter again.
        cachedPages.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return realAdapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        realAdapter.startUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        realAdapter.setPrimaryItem(container, toRealPosition(position), object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        realAdapter.finishUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return realAdapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        realAdapter.restoreState(state, loader);
    }
}
