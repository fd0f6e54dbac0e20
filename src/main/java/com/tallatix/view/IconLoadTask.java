package com.tallatix.view;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.tallatix.AppUtils;
import com.tallatix.DrawableIds;
import com.tallatix.util.BitmapHelper;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.DeviceUtils;

/**
 * Load notification icons in background
 */
class IconLoadTask extends AsyncTask<BannerItemData,Integer,BannerItemData> {

    final BannerRecyclerView owner;

    IconLoadTask(BannerRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    protected BannerItemData doInBackground(BannerItemData... items) {
        return loadNotificationIcons(items);
    }

    @Override
    protected void onPostExecute(BannerItemData itemData) {
        applyIcons(itemData);
    }

    /**
     * Runs on the background thread and uses only the first item. Preference writes and icon
     * decoding happen here, off the main thread.
     */
    protected BannerItemData loadNotificationIcons(BannerItemData... item) {
        // Use the notification's large icon as picture, if enabled
        BannerItemData itemData = item[0];

        // The large icon is used only when this preference is on; the default follows the license
        // state.
        if (PreferenceUtils.getBooleanOrDefault(owner.context, "pref_display_contactpicture",
                AppUtils.isLicensed(owner.context))) {
            itemData.largeIcon = itemData.notification.largeIcon;
        }

        // Load icon
        itemData.smallIcon = itemData
                .notification
                .getSmallIcon(owner.context);


        // Get the app icon, used for the accent color and the app icon option
        Drawable appIconDrawable = DeviceUtils.getAppIcon(owner.context, itemData
                .notification.packageName);
        // Converted once; used both for the accent color and for the app icon option.
        Bitmap appIcon = BitmapHelper.toBitmap(appIconDrawable);


        // Store the accent color for the notification's package:
        // the notification color if it has one, else the dominant color of the app icon
        if (itemData.notification.color != 0) {
            // Notification Color exists, use that
            PreferenceUtils.setScopedInt(owner.context,
                    itemData.notification.packageName,
                    "pref_accent_color",
                    itemData.notification.color);
        } else {
            // Extract dominant color
            if (appIcon != null) {
                // Make sure this is the icon of the app, not notification
                PreferenceUtils.setScopedInt(owner.context,
                        itemData.notification.packageName,
                        "pref_accent_color",
                        BitmapHelper.getDominantColor(appIcon));
            }
        }

        // The app icon replaces the small icon even when it is null.
        if (PreferenceUtils.getBooleanPref(owner.context, "pref_display_appicon")) {
            // override notification icon with app icon
            itemData.smallIcon = appIcon;
        }

        return itemData;
    }

    /**
     * Runs on the main thread and fills the banner views from the loaded data.
     */
    protected void applyIcons(BannerItemData itemData) {
        // hide private content on the lockscreen
        boolean hide;

        // Only "showall" turns hiding off; otherwise content is hidden when a lockscreen is
        // enabled and the notification is not public.
        if(!PreferenceUtils.getDisplayPrivacy(owner.context, itemData.notification.packageName).equals("showall")) {
            hide = DeviceUtils.isLockscreenEnabled(owner.context) && itemData.notification.visibility != Notification.VISIBILITY_PUBLIC;
        } else {
            hide = false;
        }

        // When hidden, the large icon is never shown; only the small icon or the app icon is set.
        if (hide) {
            //only set "small" icon, don't override large icon
            itemData.bannerView.setHideSmallIcon(true);
            if (itemData.smallIcon != null) {
                itemData.bannerView.setIcon(new BitmapDrawable(owner.getResources(), itemData.smallIcon));
                itemData.bannerView.setHideSmallIcon(true);
            } else {
                itemData.bannerView.setIcon(DeviceUtils
                        .getAppIcon(owner.context, itemData.notification.packageName));
            }
        } else if (itemData.largeIcon != null) {
            // Show the large icon as picture
            itemData.bannerView.setPicture(new BitmapDrawable(owner.getResources(), itemData.largeIcon));
            if (itemData.smallIcon != null) {
                itemData.bannerView.setSmallIcon(new BitmapDrawable(owner.getResources(), itemData.smallIcon));
            } else {
                // Hide the small icon
                itemData.bannerView.setHideSmallIcon(true);
            }
        } else {
            // Hide the icon in the corner
            itemData.bannerView.setHideSmallIcon(true);
            if (itemData.smallIcon != null) {
                // Set small icon from status bar notification
                itemData.bannerView.setIcon(new BitmapDrawable(owner.getResources(), itemData.smallIcon));
                itemData.bannerView.setHideSmallIcon(true);
            } else {
                // Load icon if nothing was loaded
                itemData.bannerView.setIcon(DeviceUtils
                        .getAppIcon(owner.context, itemData.notification.packageName));
            }
        }

        // 0 counts as "no stored color" and falls back to mutedColor.
        int accentColor = PreferenceUtils.getScopedInt(
                owner.context,
                itemData.notification.packageName, "pref_accent_color", 0);

        // Use the stored accent color, if exists
        if (accentColor != 0) {
            itemData.bannerView.setAccentColor(accentColor);
        } else {
            itemData.bannerView.setAccentColor(BannerRecyclerView.mutedColor);
        }

        // Reminders always show the clock icon, overriding any earlier hide of the small icon.
        if (itemData.notification.reminder) {
            itemData.bannerView.setHideSmallIcon(false); // show the clock icon
            itemData.bannerView.setSmallIconResource(DrawableIds.ic_action_clock);
        }

        super.onPostExecute(itemData);
    }

}
