/*
 * Callbacks that the banner pager calls when a swipe settles on page 0 or page 2.
 */
package com.tallatix.view;

public interface BannerStateListener {
    void onStart();
    void onStop();
}
