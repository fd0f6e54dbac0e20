/*
 * An indicator inflates a layout with a clear icon, a cleared icon and a clear container. bindList
 * connects it to a SwipeableBannerList by installing a scroll listener and a click listener on the
 * container, and it turns off the list's clear-on-swipe. resetIndicator then returns the list to
 * its start page and restores the icons.
 */
package com.tallatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;

public class SwipeableBannerListIndicator extends RelativeLayout {
    
    Context context;
    ImageView clearIcon;
    ImageView clearedIcon;
    RelativeLayout clearContainer;

    public SwipeableBannerListIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutIds.view_swipeable_banner_list, this);
        clearIcon = (ImageView) findViewById(ViewIds.lockscreen_clear_icon);
        clearedIcon = (ImageView) findViewById(ViewIds.lockscreen_cleared_icon);
        clearContainer = (RelativeLayout) findViewById(ViewIds.lockscreen_clear_container);
    }

    public void bindList(final SwipeableBannerList bannerList) {   
        bannerList.setOnScrollListener(new SwipeableIndicatorPageListener(this, bannerList));
        clearContainer.setOnClickListener(new IndicatorSwitchClickListener(this, bannerList));
        
        // Turned off on binding so that swiping the list does not clear it by itself.
        bannerList.setClearOnSwipe(false);
    }
    
    /** Scrolls the list back to its list page and resets the clear indicator. */
    final void resetIndicator(SwipeableBannerList bannerList)
    {
        // Orientation 1 starts at page 0 and orientation 2 at page 1; any other value leaves the
        // page unchanged.
        switch(bannerList.getOrientation()) {
            case 1:            
                bannerList.setCurrentItem(0, true);
            break;
            case 2:
                bannerList.setCurrentItem(1, true);
            break;
        }
        
        // INVISIBLE keeps the cleared icon's space in the layout, while GONE removes the container
        // entirely.
        clearedIcon.setVisibility(View.INVISIBLE);
        clearIcon.setVisibility(View.VISIBLE);
        clearContainer.setVisibility(View.GONE);
    }
}
