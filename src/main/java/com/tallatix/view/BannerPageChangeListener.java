/*
 * Fades the banner as its pager swipes between pages 0, 1 and 2, and reports when a swipe settles
 * on an outer page. The selected page starts at 1, the middle one. Settling idle on page 0 calls
 * the swipe listener's onStart, and settling on page 2 calls its onStop.
 */
package com.tallatix.view;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final BannerView banner;
    int selectedPage;
    private boolean isScrolling, wasScrolling;

    BannerPageChangeListener(BannerView banner) {
        this.banner = banner;
        selectedPage = 1;
        isScrolling = false;
        wasScrolling = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Acting only on idle makes each callback fire once the pager has settled, not partway
        // through a swipe.
        if (state == ViewPager.SCROLL_STATE_IDLE){
            if (selectedPage == 0){
                if (banner.swipeListener != null) {
                    banner.swipeListener.onStart();
                }
            } else if (selectedPage == 2) {
                if (banner.swipeListener != null) {
                    banner.swipeListener.onStop();
                }
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (positionOffset == 0.0f){
            isScrolling =  false;
        } else {
            isScrolling = true;
        }

        if(isScrolling != wasScrolling){
            wasScrolling = isScrolling;
        }

        if (positionOffset != 0.0f){
            if (position == 0){
                if (!banner.swipeRightToOpen){
                    // Alpha is 3 * offset - 2, so the banner stays hidden until two thirds of the
                    // way; e.g. offset 0.8 gives 0.4.
                    if((positionOffset-(1-positionOffset)*2)< 1){
                        banner.setAlpha(positionOffset-(1-positionOffset)*2);
                    } else {
                        banner.setAlpha(1.0f);
                    }
                }
            }
            else if (position == 1){
                // Alpha is 1 - 3 * offset, fully faded at one third; e.g. offset 0.2 gives 0.4.
                if ((1-(3*positionOffset)) < 1){
                    banner.setAlpha(1-(3*positionOffset));
                } else {
                    banner.setAlpha(1.0f);
                }
            }
        } else {
            // A zero offset means the pager rests on a page, so the banner is fully opaque.
            banner.setAlpha(1.0f);
        }
    }

    @Override
    public void onPageSelected(int position) {
        //Setting the selected Page
        this.selectedPage = position;
    }

}
