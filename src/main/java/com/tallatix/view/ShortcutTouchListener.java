/*
 * Handles touches on one shortcut within a page. A press dims every sibling except the touched
 * icon and reports the package stored for this index. A release undims all icons and reports the
 * release. Returning false lets the view's own handling, including long clicks, still see the
 * gesture.
 */
package com.tallatix.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

class ShortcutTouchListener implements View.OnTouchListener {
    final ShortcutPanelView panel;
    final LinearLayout container;
    final int index;

    ShortcutTouchListener(ShortcutPanelView panel, LinearLayout container, int index) {
        super();
        this.panel = panel;
        this.container = container;
        this.index = index;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every child of the container is cast to AppShortcutView, and the touched icon is
                // found by equals against the touched view.
                for (int i = 0; i < container.getChildCount(); i++) {
                    AppShortcutView shortcutView = (AppShortcutView) container.getChildAt(i);
                    if (!shortcutView.getIcon().equals(view))
                        shortcutView.setDimmed(true);
                }
                // The press is reported once. saved.get gives null when no package is stored for
                // this index.
                HashMap<Integer, String> saved = panel.loadShortcuts(panel.context);
                if (panel.onShortcutSelectedListener != null)
                    panel.onShortcutSelectedListener.onShortcutPressed(saved.get(index));
                break;
            // ACTION_MOVE and ACTION_CANCEL match no case and change nothing here.
            case MotionEvent.ACTION_UP:
                panel.undimAllIcons();
                if (panel.onShortcutSelectedListener != null)
                    panel.onShortcutSelectedListener.onShortcutsReleased();
                break;
        }
        return false;
    }
}
