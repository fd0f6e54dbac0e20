/*
 * Callback that a ticker view fires once its paging timer has run out.
 */
package com.tallatix.ticker;

public interface OnScrollEndListener {

	void onScrollEnd();
}
