/*
 * Callback that receives a new integer position.
 */
package com.tallatix.view;

public interface PositionListener {

    void onPositionChanged(int pos);

}
