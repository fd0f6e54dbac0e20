/*
 * Orders NotificationInfo objects by their when value, smaller first.
 */
package com.tallatix.view;

import java.util.Comparator;

import com.tallatix.NotificationInfo;

/**
 * {@link Comparator} for ordering banners by time, oldest first
 */
class NotificationTimeComparator implements Comparator {

    private final BannerRecyclerView recyclerView;

    NotificationTimeComparator(BannerRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareWhen((NotificationInfo) lhs, (NotificationInfo) rhs);
    }

    public int compareWhen(NotificationInfo lhs, NotificationInfo rhs) {
        // Uses explicit comparisons rather than subtraction; when 5 against 9 gives -1, and equal
        // values give 0.
        return lhs.when < rhs.when ? -1 : (lhs.when == rhs.when ? 0 : 1);
    }
}
