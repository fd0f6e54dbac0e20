/*
 * Callback that receives a boolean visibility state.
 */
package com.tallatix.view;

public interface VisibilityListener {

    void onVisibilityChanged(boolean visible);

}
