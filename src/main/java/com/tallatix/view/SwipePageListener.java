package com.tallatix.view;

/**
 * Callback for when notification list swiped.
 */
public interface SwipePageListener {
    /**
     * Forwarded on every pager scroll step, after the list's alpha is adjusted.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    /**
     * Called on every scroll state change, with the last selected page index.
     */
    void onPageSettled(int state, int lastPage);
}
