/*
 * Feeds the recycler view's notifications list into RecyclerView. Every row is a freshly built
 * full-width BannerView, and binding looks up the notification at the row's position and hands it
 * to BannerRecyclerView.bindBanner to fill the view.
 */
package com.tallatix.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tallatix.NotificationInfo;

/** Adapter to handle banner views
 *
 */
class BannerListAdapter extends RecyclerView.Adapter {

    private final BannerRecyclerView recyclerView;

    public BannerListAdapter(BannerRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is passed along but not consulted, so every row is built the same way.
        return createBannerView(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int i) {
        bindBannerView((BannerViewHolder) vHolder, i);
    }

    public BannerViewHolder createBannerView(ViewGroup viewGroup, int i) {
        BannerView banner = new BannerView(recyclerView.context);
        // Width matches the list and height wraps the content, so banners stack at their natural
        // height.
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BannerViewHolder(banner);
    }

    public void bindBannerView(BannerViewHolder vHolder, int i) {
        // The position must be within notifications, and getItemCount reads the same list, so
        // every change to that list needs a matching adapter notification.
        NotificationInfo notification = recyclerView.notifications.get(i).notification;
        recyclerView.bindBanner(notification, vHolder.bannerView);
    }

    @Override
    public int getItemCount() {
        return recyclerView.notifications.size();
    }
}
