/*
 * Drives the clear indicator from the swipe progress of a SwipeableBannerList. While a page is
 * partly scrolled, the clear container is shown and the clear icon's alpha follows positionOffset;
 * in the fading-out case the icon also shrinks. Which page positions fade in or out depends on
 * getOrientation, 1 or 2. When scrolling goes idle on a set page, the icon alpha is reset to 0 and
 * the container hidden.
 */
package com.tallatix.view;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

class SwipeableIndicatorPageListener implements SwipePageListener {

    private final SwipeableBannerListIndicator indicator;
    private final SwipeableBannerList bannerList;

    SwipeableIndicatorPageListener(SwipeableBannerListIndicator indicator, SwipeableBannerList bannerList) {
        this.indicator = indicator;
        this.bannerList = bannerList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of exactly 0 means no partial scroll, so nothing changes, including
        // visibility.
        if (positionOffset != 0) {
            indicator.clearContainer.setVisibility(View.VISIBLE);
            // The two orientations mirror each other, with the fade-in and fade-out-with-shrink
            // cases on swapped positions; any other value only makes the container visible.
            switch (bannerList.getOrientation()) {
                case 1:
                    if (position == 0) {
                        indicator.clearIcon.setAlpha(positionOffset);
                        // Here the container alpha follows the icon; in orientation 2 only the
                        // icon alpha is set.
                        indicator.clearContainer.setAlpha(positionOffset);
                    } else if (position == 1) {
                        indicator.clearIcon.setAlpha(1 - positionOffset);
                        indicator.clearContainer.setAlpha(1 - positionOffset);

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.clearIcon.getLayoutParams();
                        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                                indicator.context.getResources().getDisplayMetrics());
                        float offsetSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                                indicator.context.getResources().getDisplayMetrics());
                        // The icon runs from 30 dp at offset 0 down to 15 dp at offset 1. On a
                        // density of 2, offset 0.5 gives 0.5 * 60 / 2 + 30 = 45 px, and the int
                        // cast drops any fraction.
                        params.height = (int) ((1 - positionOffset) * size / 2 + offsetSize);
                        params.width = (int) ((1 - positionOffset) * size / 2 + offsetSize);
                        // Setting the layout params again is what makes the new size take effect.
                        indicator.clearIcon.setLayoutParams(params);
                    }
                    break;
                case 2:
                    if (position == 1) {
                        indicator.clearIcon.setAlpha(positionOffset);
                    } else if (position == 0) {
                        indicator.clearIcon.setAlpha(1 - positionOffset);

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.clearIcon.getLayoutParams();
                        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                                indicator.context.getResources().getDisplayMetrics());
                        float offsetSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                                indicator.context.getResources().getDisplayMetrics());
                        params.height = (int) ((1 - positionOffset) * size / 2 + offsetSize);
                        params.width = (int) ((1 - positionOffset) * size / 2 + offsetSize);
                        indicator.clearIcon.setLayoutParams(params);
                    }
                    break;
            }
        }
    }

    @Override
    public void onPageSettled(int state, int lastPage) {
        // The container is hidden only when the scroll state goes idle on the page that
        // belongs to the current orientation. Icon alpha is reset to 0 with it.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // The hiding page is 0 for orientation 1 and 1 for orientation 2, the same position
            // where that orientation's fade-in case applies.
            switch (bannerList.getOrientation()) {
                case 1:
                    if (lastPage == 0) {
                        indicator.clearIcon.setAlpha(0.0f);
                        indicator.clearContainer.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (lastPage == 1) {
                        indicator.clearIcon.setAlpha(0.0f);
                        indicator.clearContainer.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
