/*
 * Feeds the vertical pager the ticker's views: the title view as page 0 and each message line view
 * after it.
 */
package com.tallatix.ticker;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class TickerPagerAdapter extends PagerAdapter {
    final TickerView ticker;

    TickerPagerAdapter(TickerView tickerView) {
        super();
        ticker = tickerView;
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public int getCount() {
        // The title takes page 0, and each of the maxLines message lines a page after it.
        return ticker.maxLines + 1;

    }

    /**
     * Pages map onto views owned by TickerView, so page 2 is messageViews[1]; the returned view is
     * the key that isViewFromObject compares against.
     */
    public Object instantiateItem(ViewGroup viewGroup, int pageIndex) {
        if (pageIndex == 0) {
            viewGroup.addView(ticker.titleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return ticker.titleView;
        }
        viewGroup.addView(ticker.messageViews[pageIndex - 1], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return ticker.messageViews[pageIndex - 1];
    }

    /**
     * Removes the page's view from the pager so the same view can be added again if the page is
     * rebuilt.
     */
    public void destroyItem(View viewGroup, int pageIndex, Object obj) {
        ((ViewGroup) viewGroup).removeView((View) obj);
    }
}
