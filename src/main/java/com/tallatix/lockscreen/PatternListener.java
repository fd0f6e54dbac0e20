/*
 * Connects pattern input to the pattern screen: a completed pattern is converted with
 * LockPatternView.toPattern and stored on the screen before handlePattern is called. Start, clear
 * and cell-added events are ignored.
 */
package com.tallatix.lockscreen;

import java.util.List;

class PatternListener implements OnPatternListener {

    final LockPatternScreenView screen;

    PatternListener(LockPatternScreenView screen) {
        this.screen = screen;
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        screen.pattern = LockPatternView.toPattern(pattern);
        screen.handlePattern();
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }
}
