/*
 * Starts the transparent reminder dialog activity for the notification held by the custom-date
 * listener, passing the serialized notification and the custom_date flag set to true.
 */
package com.tallatix.lockscreen;

import android.content.Intent;

import com.tallatix.reminder.TransparentReminderDialogActivity;

class ReminderLaunchRunnable implements Runnable {

    final ReminderCustomDateListener parent;

    ReminderLaunchRunnable(ReminderCustomDateListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Intent intent = new Intent(parent.parent.lockscreen.context, TransparentReminderDialogActivity.class);
        intent.putExtra("notification", parent.notification.serialize());
        intent.putExtra("custom_date", true);
        // The activity is started from the lockscreen's context rather than from an Activity, and
        // starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        parent.parent.lockscreen.context.startActivity(intent);
    }
}
