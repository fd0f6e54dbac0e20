/*
 * Each click picks a random banner from the fragment's list, overwrites its title and message with
 * fixed text, and sends it back to the recycler view.
 */
package com.tallatix.debug;

import android.view.View;

import com.tallatix.NotificationInfo;

import java.util.Random;

class BannerChangeClickListener implements View.OnClickListener{
	
	final BannerRecyclerDebugFragment fragment;

	BannerChangeClickListener(BannerRecyclerDebugFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Random.nextInt throws on a bound of zero, so the empty check must come before it.
		if (!fragment.banners.isEmpty()){
			Random rand = new Random();
			int randomIndex = rand.nextInt(fragment.banners.size());
			NotificationInfo info = fragment.banners.get(randomIndex);
			info.titleText = "Title";
			info.messageText = "Coucoutest";
			// The object re-sent is the same reference held in the list, so the list entry carries
			// the new text too.
			fragment.bannerRecyclerView.addNotification(info);
		}
	}
}
