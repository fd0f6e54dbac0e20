/*
 * Masks a notification banner according to the per-package display-privacy preference. "hidetitle"
 * replaces the title with the app name. "hidecontent" shows a private placeholder text, a count of
 * 1, no summary and no actions. "hideboth" applies both, and any other value leaves the banner
 * unchanged.
 */
package com.tallatix.util;

import android.content.Context;

import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.view.BannerView;

public class NotificationPrivacy {
	public static void applyPrivacy(Context mContext, NotificationInfo mInfo, BannerView mBanner) {
		String mPrivacy = PreferenceUtils.getDisplayPrivacy(mContext, mInfo.packageName);
		if (mPrivacy.equals("hidetitle") || mPrivacy.equals("hideboth"))
			mBanner.setTitle(mInfo.getAppName(mContext));
		if (mPrivacy.equals("hidecontent") || mPrivacy.equals("hideboth")) {
			mBanner.setText(mContext.getString(StringIds.notification_private));
			mBanner.setCount(1);
			mBanner.setSummary(null);
			mBanner.setDisplayActions(false);
		}
	}
}
