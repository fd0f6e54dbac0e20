/*
 * Empty interface that declares no methods.
 */
package com.tallatix.lockscreen;

public interface VerticalPagerScrollListener {
	
}
