/*
 * Supplies the pages of SwipeableBannerList's pager: the count comes from banner.pageCount and
 * only one page carries bannerRecyclerView, whose object key is the view itself.
 */
package com.tallatix.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class BannerListPagerAdapter extends PagerAdapter {
    final SwipeableBannerList banner;
    /**
     * Fixed at construction, so the list's page cannot move for this adapter.
     */
    final int pageType;

    /**
     * The page type picks the list's page: 1 puts it on page 0 and 2 on page 1. Any other value
     * leaves every page empty.
     */
    BannerListPagerAdapter(SwipeableBannerList banner, int pageType) {
        super();
        this.banner = banner;
        this.pageType = pageType;
    }

    /**
     * Receives the key returned by instantiateItem, the list view itself, and detaches it from the
     * container.
     */
    @Override public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // Read on each call, so after pageCount changes the pager learns of it only through
        // notifyDataSetChanged.
        return banner.pageCount;
    }

    /**
     * Pages without the list add nothing and return null, so isViewFromObject never matches them.
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // MATCH_PARENT both ways, so the list fills its page.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // only one page holds the banner list, which one depends on the page type
        switch (this.pageType) {
            case 1:
                if (position == 0) {
                    // The same view instance is reused, so destroyItem must detach it before it is
                    // added again, or addView throws.
                    container.addView(banner.bannerRecyclerView, 0, params);
                    view = banner.bannerRecyclerView;
                }
                break;
            case 2:
                if (position == 1) {
                    container.addView(banner.bannerRecyclerView, 0, params);
                    view = banner.bannerRecyclerView;
                }
                break;
        }
        return view;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        // Identity match against the key from instantiateItem, which is the view itself.
        return view == object;
    }
}
