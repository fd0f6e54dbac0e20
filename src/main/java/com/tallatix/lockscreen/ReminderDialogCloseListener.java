/*
 * Hides the lockscreen dialog that hosts the reminder content when that content closes.
 */
package com.tallatix.lockscreen;

import com.tallatix.reminder.OnCloseListener;

class ReminderDialogCloseListener implements OnCloseListener {

    final BannerGestureListener parent;
    final LockscreenDialogView dialog;

    ReminderDialogCloseListener(BannerGestureListener parent, LockscreenDialogView dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClose() {
        dialog.hide();
    }
}
