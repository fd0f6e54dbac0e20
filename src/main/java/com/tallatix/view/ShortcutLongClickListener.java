/*
 * On a long press of one shortcut, vibrates and reports the shortcut's position and icon view to
 * the panel's listener when one is set.
 */
package com.tallatix.view;

import android.view.View;

import com.tallatix.sound.VibrationUtils;

class ShortcutLongClickListener implements View.OnLongClickListener {
    final ShortcutPanelView panel;
    final int position;
    final AppShortcutView shortcutView;

    ShortcutLongClickListener(ShortcutPanelView panel, int position, AppShortcutView shortcutView) {
        super();
        this.panel = panel;
        this.position = position;
        this.shortcutView = shortcutView;
    }

    @Override public boolean onLongClick(View v) {
        VibrationUtils.vibrateForKey(panel.context, String.valueOf(20));
        if (panel.onShortcutSelectedListener != null)
            panel.onShortcutSelectedListener.onShortcutLongPressed(this.position, this.shortcutView.getIcon());

        // Returning false marks the long click as not consumed.
        return false;
    }
}
