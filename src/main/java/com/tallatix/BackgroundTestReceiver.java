/*
 * Carries out the test actions dispatched by TestActionReceiver by driving the BackgroundService's
 * handler and context. Each notification test builds a NotificationInfo, either from
 * TestNotificationFactory or with null constructor arguments, and hands it to service.handler, so
 * service.handler and service.context must be set before a broadcast arrives. The lockscreen test
 * skips the handler and shows the lockscreen directly.
 */
package com.tallatix;

import com.tallatix.lockscreen.LockscreenManager;
import com.tallatix.model.TestNotificationFactory;

class BackgroundTestReceiver extends TestActionReceiver {

    final BackgroundService service;

    BackgroundTestReceiver(BackgroundService service) {
        this.service = service;
    }

    @Override
    public void handleTestNotification() {
        NotificationInfo notification = TestNotificationFactory.createTestNotification(service.context);
        service.handler.showNotification(service.context, notification);
    }

    @Override
    public void handleTestNotificationFor(String packageName) {
        NotificationInfo notification = TestNotificationFactory.createTestNotification(service.context, packageName);
        service.handler.showNotification(service.context, notification);
    }

    @Override
    public void testSoundVibration() {
        // A NotificationInfo built with both constructor arguments null is passed only to
        // playSound and vibrate, and its reminder flag is not set, unlike
        // testReminderSoundVibration.
        NotificationInfo notification = new NotificationInfo(null, null);
        service.handler.playSound(service.context, notification);
        service.handler.vibrate(service.context, notification);
    }

    @Override
    public void testReminderSoundVibration() {
        NotificationInfo notification = new NotificationInfo(null, null);
        // Setting reminder is the only difference from testSoundVibration, so playSound and
        // vibrate receive the reminder case.
        notification.reminder = true;
        service.handler.playSound(service.context, notification);
        service.handler.vibrate(service.context, notification);
    }

    @Override
    public void testLockscreen() {
        LockscreenManager.show(service.context);
    }

    @Override
    public void handleTicklrWelcome() {
        NotificationInfo notification = TestNotificationFactory.createTestNotification(service.context);
        // Same as the generic test notification except that its color is replaced with the app's
        // primary color before it is shown.
        notification.color = service.getResources().getColor(ColorRes.app_color_primary);
        service.handler.showNotification(service.context, notification);
    }
}
