/*
 * Declares one no-argument callback signalling that a swipe has finished.
 */
package com.tallatix.view;

public interface SwipeDoneListener {
    void onSwipeDone();
}
