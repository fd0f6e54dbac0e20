/*
 * Handles taps and dismiss gestures on notification banners in the sliding lockscreen. When
 * swipe-right-to-open is off, a tap works in two steps: the first tap expands the banner and
 * remembers its notification as lastNotification, and a second tap that matches it opens it. On a
 * secured lockscreen the open is queued as closeAction and the view slides to the unlock page;
 * otherwise the notification opens at once and the screen unlocks. A dismiss gesture opens a
 * reminder dialog when the app is licensed and shows an info bar when it is not. Both gestures
 * ignore music-control notifications.
 */
package com.tallatix.lockscreen;

import android.view.View;

import com.tallatix.AppUtils;
import com.tallatix.NotificationInfo;
import com.tallatix.R;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.reminder.ReminderSetView;
import com.tallatix.util.InfoBarHelper;
import com.tallatix.view.BannerView;
import com.tallatix.view.NotificationViewListener;

class BannerGestureListener implements NotificationViewListener {

    final SlidingLockscreenView lockscreen;

    BannerGestureListener(SlidingLockscreenView lockscreen) {
        this.lockscreen = lockscreen;
    }

    @Override
    public void onClick(View view, NotificationInfo notification) {
        if (!notification.musicControl) {

            // Grouping off means notifications can also be matched by their unique key, both for
            // the second-tap test and for the timeout lookup.
            boolean useUniqueKey = !PreferenceUtils.getBooleanPref(lockscreen.context, "pref_notification_group");

            if (!PreferenceUtils.getBooleanPref(lockscreen.context, "pref_lockscreen_swiperighttoopen")) {
                // A tap counts as the second tap when the remembered notification has the same key
                // or, with grouping off, the same unique key. For example, two notifications that
                // share a key but differ in unique key still match here, because the key test
                // comes first.
                if (lockscreen.lastNotification != null && (lockscreen.lastNotification.getKey().equals(notification.getKey()) ||
                        (useUniqueKey && lockscreen.lastNotification.getUniqueKey().equals(notification.getUniqueKey())))) {
                    if (lockscreen.securityMode != SecurityType.NONE) {
                        // With a security mode set, the open is stored as closeAction rather than
                        // run now, and the lockscreen slides to the unlock page instead of
                        // unlocking.
                        lockscreen.closeAction = new BannerOpenRunnable(this, notification);
                        lockscreen.slideToUnlockPage(false);
                    } else {
                        // Without security, the notification is opened, its banner is removed from
                        // the list, and then the lockscreen unlocks.
                        notification.open(lockscreen.context);
                        lockscreen.lockscreenView.getSwipeableBannerList().getBannerRecyclerView().removeNotification(notification);
                        lockscreen.unlock(true);
                    }
                } else {
                    if (lockscreen.lastNotification != null) {
                        String key = lockscreen.lastNotification.getKey();
                        if (useUniqueKey) {
                            key = lockscreen.lastNotification.getUniqueKey();
                        }
                        if (lockscreen.lockscreenView.getSwipeableBannerList().getBannerRecyclerView().findNotification(key) != null) {
                            ((BannerView) view).setExpanded(false);
                        }
                    }
                    // The tapped notification becomes the one that the next tap must match;
                    // BannerTimeoutTimer clears it again after the timeout.
                    lockscreen.lastNotification = notification;
                    ((BannerView) view).setExpanded(true);

                    //create a timer to collapse the banner again if it is not clicked again within a second
                    new BannerTimeoutTimer(this, 1000, notification, useUniqueKey, view).start();
                }
            }
        }
    }

    @Override
    public void onLongClick(View view, NotificationInfo notification) {
    }


    @Override
    public void onDismiss(View view, NotificationInfo notification) {
        if (!notification.musicControl) {
            // Without a licence, an info bar under the key "reminder_pro" shows the pro-feature
            // message instead of the dialog.
            if (!AppUtils.isLicensed(lockscreen.context)) {
                InfoBarHelper.show(lockscreen.context,
                        "reminder_pro",
                        lockscreen,
                        lockscreen.context.getString(R.string.message_pro_feature));
            } else {
                LockscreenDialogView dialogView = (LockscreenDialogView) lockscreen.findViewById(R.id.dialog_view);
                dialogView.setTitle(lockscreen.context.getString(R.string.reminder_add));

                // The reminder content is tied to the shared dialog view: closing it hides the
                // dialog, and choosing a custom date queues the reminder launch until the
                // lockscreen unlocks.
                ReminderSetView content = new ReminderSetView(lockscreen.context);
                content.setLockscreenDialogView(dialogView);
                content.setNotification(notification);
                content.setInfoBarParentView(lockscreen);
                content.setOnCloseListener(new ReminderDialogCloseListener(this, dialogView));
                content.setVisibility(View.VISIBLE);
                content.setOnCustomDateListener(new ReminderCustomDateListener(this, notification));

                dialogView.setView(content);
                dialogView.show();
            }
        }
    }
}
