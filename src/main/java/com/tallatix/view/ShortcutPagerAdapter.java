/*
 * Supplies the panel's pages to a ViewPager. The count comes from panel.pageCount, each page is
 * built by panel.createPage and added to the pager, and destroyed pages are removed from it again.
 */
package com.tallatix.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class ShortcutPagerAdapter extends PagerAdapter {
    final ShortcutPanelView panel;

    ShortcutPagerAdapter(ShortcutPanelView panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return panel.pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout linearLayout = panel.createPage(position);
        ((ViewPager) container).addView(linearLayout, 0);
        return linearLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
