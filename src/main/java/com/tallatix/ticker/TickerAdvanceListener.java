/*
 * Ends the current ticker when its paging finishes, so that dismiss can remove it and show the
 * next queued notification.
 */
package com.tallatix.ticker;

class TickerAdvanceListener implements OnScrollEndListener {
    final TickerNotifier tickerManager;

    TickerAdvanceListener(TickerNotifier tickerManager) {
        this.tickerManager = tickerManager;
    }

    public void onScrollEnd() {
        tickerManager.dismiss();
    }
}
