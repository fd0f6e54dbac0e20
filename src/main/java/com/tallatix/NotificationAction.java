/*
 * Plain mutable holder for one notification action: its icon id, title, intent, and the icon
 * bitmap once loaded.
 */
package com.tallatix;

import android.app.PendingIntent;
import android.graphics.Bitmap;

public class NotificationAction {
    public int icon;

    public CharSequence title;

    public PendingIntent actionIntent;

    public Bitmap iconBitmap;

    public NotificationAction() { }

}
