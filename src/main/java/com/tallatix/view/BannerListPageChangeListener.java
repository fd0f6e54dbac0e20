/*
 * Drives SwipeableBannerList from its ViewPager: lastPage records the page ViewPager last
 * selected, onPageScrolled fades bannerRecyclerView during a drag, and onPageScrollStateChanged
 * uses lastPage once scrolling goes idle to clear the list or restore its alpha. Mode 1 treats
 * page 1 as the page that clears, mode 2 treats page 0, matching the adapter's page types. Both
 * scroll callbacks are also passed on to scrollListener.
 */
package com.tallatix.view;

import android.support.v4.view.ViewPager;

import com.tallatix.util.Logger;

class BannerListPageChangeListener implements ViewPager.OnPageChangeListener {
    final SwipeableBannerList banner;
    final int mode;
    /**
     * Written only by the constructor and onPageSelected.
     */
    int lastPage;

    BannerListPageChangeListener(SwipeableBannerList banner, int mode) {
        this.banner = banner;
        this.mode = mode;
        // Starts from the pager's current item, so an idle event before any selection checks the
        // right page.
        this.lastPage = banner.getCurrentItem();
    }

    @Override public void onPageSelected(int position) {
        // ViewPager selects the target page before the scroll settles, so lastPage already names
        // the destination when the idle state arrives.
        lastPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // In mode 1 the list fades as it leaves page 0 at 1 - 2 * offset, so an offset of 0.25
        // gives alpha 0.5 and the list is invisible from the halfway point. In mode 2, scrolling
        // from page 0 toward the list's page 1 sets alpha to the offset, so 0.75 gives 0.75.
        if (positionOffset != 0) {
            // An offset of 0 is skipped, so a page at rest never changes alpha here; modes other
            // than 1 and 2 never change it.
            switch (mode) {
                case 1:
                    if (position == 0)
                        banner.bannerRecyclerView.setAlpha(1 - 2 * positionOffset);
                    else if (position == 1)
                        banner.bannerRecyclerView.setAlpha(positionOffset);
                    break;
                case 2:
                    if (position == 1)
                        banner.bannerRecyclerView.setAlpha(1 - 2 * positionOffset);
                    else if (position == 0)
                        banner.bannerRecyclerView.setAlpha(positionOffset);
                    break;
            }
        }
        // scrollListener gets every scroll step, after the alpha update.
        if (banner.scrollListener != null)
            banner.scrollListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override public void onPageScrollStateChanged(int state) {
        // On idle the pager's first child must be a BannerRecyclerView, or the cast throws
        // ClassCastException; with no children the reset is skipped.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // The first child is cast to BannerRecyclerView and its overscroll flag is reset.
            if (banner.getChildCount() != 0)
                ((BannerRecyclerView) banner.getChildAt(0)).setOverscrolling(false);
            switch (mode) {
                case 1:
                    // Settling on the page without the list clears the notifications, or tells
                    // swipeListener when clearOnSwipe is off. Settling on the list's page restores
                    // full alpha.
                    if (lastPage == 1) {
                        Logger.logDebug(SwipeableBannerList.TAG, "Main pager scrolled, clearing the notification list");
                        if (banner.clearOnSwipe)
                            banner.clearNotifications();
                        else if (banner.swipeListener != null)
                            banner.swipeListener.onSwipeDone();
                    } else if (lastPage == 0) {
                        // Needed because the 0-offset scroll step is skipped: in mode 1, a drag to
                        // offset 0.3 leaves alpha at 0.4, and if the user lets go back on page 0
                        // nothing else would raise it.
                        banner.bannerRecyclerView.setAlpha(1.0f);
                    }
                    break;
                case 2:
                    // Mirror of mode 1: settling on page 0 clears or reports the swipe, settling
                    // on page 1 restores alpha, and any other page does nothing.
                    if (lastPage == 0) {
                        Logger.logDebug(SwipeableBannerList.TAG, "Main pager scrolled, clearing the notification list");
                        if (banner.clearOnSwipe)
                            banner.clearNotifications();
                        else if (banner.swipeListener != null)
                            banner.swipeListener.onSwipeDone();
                    } else if (lastPage == 1) {
                        banner.bannerRecyclerView.setAlpha(1.0f);
                    }
                    break;
            }
        }
        // Called on every state change, not only idle, with the last selected page.
        if (banner.scrollListener != null)
            banner.scrollListener.onPageSettled(state, lastPage);
    }
}
