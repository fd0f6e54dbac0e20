/*
 * Connects shortcut panel events to the unlock view. Pressing a shortcut stores its key in the
 * view's currentShortcut and switches the hint text to the shortcut string. Releasing resets the
 * key to an empty string and restores the default hint. A long press goes to the view's long-click
 * listener, and is dropped when none is set.
 */
package com.tallatix.lockscreen;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.view.ShortcutPanelCallback;

class LockerProUnlockCallback implements ShortcutPanelCallback {

    final LockerProUnlockView view;

    LockerProUnlockCallback(LockerProUnlockView view) {
        this.view = view;
    }

    @Override
    public void onShortcutsReleased() {
        view.currentShortcut = "";
        TextView text = (TextView) view.findViewById(ViewIds.lockscreen_unlock_text_lockerpro);
        Resources res = view.getResources();
        text.setText(res.getString(StringIds.lockscreen_unlock_text_lockerpro));
    }

    @Override
    public void onShortcutPressed(String key) {
        view.currentShortcut = key;
        TextView text = (TextView) view.findViewById(ViewIds.lockscreen_unlock_text_lockerpro);
        Resources res = view.getResources();
        text.setText(res.getString(StringIds.lockscreen_unlock_text_lockerpro_shortcut));
    }

    @Override
    public void onShortcutLongPressed(int index, ImageView icon) {
        if (view.shortcutLongClickListener != null) {
            view.shortcutLongClickListener.setIcon(index, icon);
        }
    }
}
