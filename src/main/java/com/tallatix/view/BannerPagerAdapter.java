/*
 * Supplies the three pages of a BannerView's pager. Position 1 reuses the banner's own
 * bannerLayout, and the other two positions get fresh blank Views. Each page object is the View
 * itself, so isViewFromObject is a plain identity check and destroyItem only has to remove it.
 */
package com.tallatix.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The three pages of a BannerView: page 1 is the banner itself, pages 0 and 2 are empty so a
 * swipe to either side moves the banner out (see BannerPageChangeListener).
 */
class BannerPagerAdapter extends PagerAdapter {
    final BannerView banner;

    BannerPagerAdapter(BannerView banner) {
        super();
        this.banner = banner;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (position == 1) {
            // Added as the first child, because BannerViewPager takes its height from child 0.
            view = banner.bannerLayout;
            container.addView(view, 0);
        } else {
            view = new View(container.getContext());
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The banner view is removed here as well, and it is never rebuilt. When position 1 is
        // needed again, instantiateItem adds the same bannerLayout object back.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
