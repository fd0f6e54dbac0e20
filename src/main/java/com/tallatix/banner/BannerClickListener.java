/*
 * Handles taps and dismissals on banner views. When the user is present, a tap opens the
 * notification at once. On the lock screen, the first tap only expands a banner for one second,
 * and a second tap on the same banner within that time opens it and disables the keyguard.
 * Dismissing a banner removes it and launches a reminder dialog chosen by presence state.
 */
package com.tallatix.banner;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tallatix.NotificationInfo;
import com.tallatix.reminder.TransparentReminderDialogActivity;
import com.tallatix.reminder.WallpaperReminderDialogActivity;
import com.tallatix.service.ServiceStatus;
import com.tallatix.system.KeyguardHelper;
import com.tallatix.system.ScreenStateReceiver;
import com.tallatix.view.BannerView;
import com.tallatix.view.NotificationViewListener;

class BannerClickListener implements NotificationViewListener {
    final BannerOverlayManager manager;
    final Context context;

    BannerClickListener(BannerOverlayManager bannerOverlayManager, Context context) {
        manager = bannerOverlayManager;
        this.context = context;
    }

    @Override
    public void onClick(View v, NotificationInfo n) {
        if (ScreenStateReceiver.isUserPresent) {
            manager.vibrateForAction(1);
            n.open(context);
            manager.bannerRecyclerView.removeNotification(n);
            manager.removeWindow(true);
        } else if (manager.activeNotification != null && manager.activeNotification.getKey().equals(n.getKey())) {
            manager.vibrateForAction(1);
            n.open(context);
            manager.bannerRecyclerView.clearNotifications();
            KeyguardHelper.disableKeyguard(context);
        } else {
            manager.vibrateForAction(1);
            if (manager.activeNotification != null && manager.bannerRecyclerView.findNotification(manager.activeNotification.getKey()) != null)
                ((BannerView) v).setExpanded(false);
            manager.activeNotification = n;
            ((BannerView) v).setExpanded(true);
            // After 1000 ms the timer collapses the view and clears activeNotification if the
            // banner is still listed, so a second tap must come within one second.
            HighlightTimer timer = new HighlightTimer(this, 1000L, n, v);
            timer.start();
        }
    }

    @Override
    public void onLongClick(View v, NotificationInfo n) {
    }

    @Override
    public void onDismiss(View v, NotificationInfo n) {
        manager.bannerRecyclerView.removeNotification(n);
        manager.removeWindow(true);
        if (ServiceStatus.getNotificationListenerService() != null)
            ServiceStatus.getNotificationListenerService().cancelGroupedNotification(n);

        Intent intent;

        // The serialized notification goes under the "notification" extra; the transparent dialog
        // is used when unlocked and the wallpaper dialog when locked.
        if (ScreenStateReceiver.isUserPresent) {
            intent = new Intent(context, TransparentReminderDialogActivity.class);
            intent.putExtra("notification", n.serialize());
        } else {
            intent = new Intent(context, WallpaperReminderDialogActivity.class);
            intent.putExtra("notification", n.serialize());
        }

        // NEW_TASK is needed to start an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
