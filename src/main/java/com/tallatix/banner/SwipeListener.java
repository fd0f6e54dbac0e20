/*
 * Handles swipes on banners; onAdded and onRemoved run the same steps. Each gives swipe haptics,
 * cancels and drops the notification's timer, and removes the banner. Then it deletes the reminder
 * row for a reminder, or otherwise cancels the grouped system notification when the listener
 * service is available.
 */
package com.tallatix.banner;

import android.content.Context;

import com.tallatix.NotificationInfo;
import com.tallatix.reminder.ReminderDatabase;
import com.tallatix.service.NotificationListenerService;
import com.tallatix.service.ServiceStatus;
import com.tallatix.view.NotificationEventListener;

class SwipeListener implements NotificationEventListener {
    final BannerOverlayManager manager;
    final Context context;

    SwipeListener(BannerOverlayManager bannerOverlayManager, Context context) {
        manager = bannerOverlayManager;
        this.context = context;
    }

    @Override
    public void onAdded(NotificationInfo notification) {
        manager.vibrateForAction(2);
        // The timer is canceled before removal so it cannot later call onNotificationTimeout for a
        // banner that is already gone.
        if (manager.timers.get(notification.getKey()) != null) {
            manager.timers.get(notification.getKey()).cancel();
            manager.timers.remove(notification.getKey());
        }
        manager.bannerRecyclerView.removeNotification(notification);
        // Reminders live in ReminderDatabase, which is opened and closed around the single delete
        // by unique key.
        if (notification.reminder) {
            ReminderDatabase database = ReminderDatabase.getInstance(context);
            database.open();
            database.deleteReminder(notification.getUniqueKey());
            database.close();
        } else {
            NotificationListenerService service = ServiceStatus.getNotificationListenerService();
            if (service != null)
                service.cancelGroupedNotification(notification);
        }
    }

    @Override
    public void onRemoved(NotificationInfo n) {
        manager.vibrateForAction(2);
        if (manager.timers.get(n.getKey()) != null) {
            manager.timers.get(n.getKey()).cancel();
            manager.timers.remove(n.getKey());
        }
        manager.bannerRecyclerView.removeNotification(n);
        if (n.reminder) {
            ReminderDatabase database = ReminderDatabase.getInstance(context);
            database.open();
            database.deleteReminder(n.getUniqueKey());
            database.close();
        } else if (ServiceStatus.getNotificationListenerService() != null)
            ServiceStatus.getNotificationListenerService().cancelGroupedNotification(n);
    }


}
