/*
 * Holds one banner's key and notification, tied to the BannerRecyclerView that owns it.
 */
package com.tallatix.view;

import com.tallatix.NotificationInfo;

public class BannerEntry {

    final BannerRecyclerView owner;

    public String key;
    public NotificationInfo notification;

    public BannerEntry(BannerRecyclerView owner) {
        this.owner = owner;
    }

}
