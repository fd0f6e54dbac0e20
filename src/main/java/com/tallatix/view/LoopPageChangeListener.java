/*
 * Sits between ViewPager and the listener registered on LoopViewPager. It turns inner positions
 * into real ones with loopAdapter.toRealPosition before forwarding them, and passes scroll states
 * on unchanged. It also records the inner position the pager is resting on, so an idle state on an
 * end page can snap back.
 */
package com.tallatix.view;

import android.support.v4.view.ViewPager;

/**
 * The pager's own page listener. It hands every callback on to the listener set on the
 * LoopViewPager (pager.pageChangeListener) with real positions, and when paging comes to rest on
 * one of the two extra end pages it jumps, without animation, to the real page that page shows.
 */
class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoopViewPager pager;
    // Inner position of the page the pager shows or last settled on.
    private int innerPosition = -1;

    LoopPageChangeListener(LoopViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        innerPosition = position;
        if (pager.pageChangeListener != null && pager.loopAdapter != null) {
            pager.pageChangeListener.onPageSelected(pager.loopAdapter.toRealPosition(position));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of exactly 0 means the pager rests on position. That page counts as settled
        // even when onPageSelected was not called, for example after a drag that returns to the
        // same page.
        if (positionOffset == 0) {
            innerPosition = position;
        }
        if (pager.pageChangeListener != null && pager.loopAdapter != null) {
            pager.pageChangeListener.onPageScrolled(pager.loopAdapter.toRealPosition(position),
                    positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The snap runs before the state is forwarded, so the outer listener hears IDLE only after
        // the jump has been requested.
        if (state == ViewPager.SCROLL_STATE_IDLE && pager.loopAdapter != null
                && (innerPosition == 0 || innerPosition == pager.loopAdapter.getCount() - 1)) {
            // With 3 real pages, resting on inner page 4 passes real 0 and resting on inner page 0
            // passes real 2; false makes the jump without animation.
            pager.setCurrentItem(pager.loopAdapter.toRealPosition(innerPosition), false);
        }
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
