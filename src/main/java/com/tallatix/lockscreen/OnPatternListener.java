/*
 * Callbacks for a pattern gesture: its start, clearing, each added cell and final detection.
 */
package com.tallatix.lockscreen;

import java.util.List;

public interface OnPatternListener {

    void onPatternStart();

    void onPatternCleared();

    void onPatternCellAdded(List<LockPatternView.Cell> pattern);

    void onPatternDetected(List<LockPatternView.Cell> pattern);
}
