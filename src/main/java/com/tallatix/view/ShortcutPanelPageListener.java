/*
 * Once a page swipe settles, restores all icons from dimmed, refreshes the panel's counts and
 * reports a release to the listener.
 */
package com.tallatix.view;

import android.support.v4.view.ViewPager;

class ShortcutPanelPageListener implements ViewPager.OnPageChangeListener {
    final ShortcutPanelView panel;
    private int currentPage;

    ShortcutPanelPageListener(ShortcutPanelView panel) {
        this.panel = panel;
        this.currentPage = 0;
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override public void onPageScrolled(int i, float v, int i1) { }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the idle state acts, so dragging and settling produce no calls.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            panel.undimAllIcons();
            panel.updateCounts();
            if (panel.onShortcutSelectedListener != null)
                panel.onShortcutSelectedListener.onShortcutsReleased();
        }
    }

}
