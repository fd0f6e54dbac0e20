/*
 * Shows and dismisses InfoBarView banners inside a parent ViewGroup, keyed by a string id that is
 * also a boolean preference key. A bar whose preference is true is not shown again. Closing an
 * untimed bar sets that preference, while a timed bar hides its close button and is dismissed by a
 * countdown. An existing bar with the same id is reconfigured instead of being added twice. The
 * single static countdownTimer is shared by all calls.
 */
package com.tallatix.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.tallatix.AppUtils;
import com.tallatix.ColorRes;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.view.InfoBarView;

public class InfoBarHelper {
	private static final String	TAG				= InfoBarHelper.class.getName();

	/**
	 * Null until the first timed bar is shown, then holds the latest countdown; nothing resets it
	 * to null after it fires.
	 */
	private static TimeoutTimer	countdownTimer	= null;

	/**
	 * Timed variant: order 0 and the app's primary-dark color as background.
	 */
	public static InfoBarView show(final Context mContext, final String mInfoBarId, View mParentView, String mSummary,
			int timeout) {
		return show(mContext, mInfoBarId, mParentView, mSummary, 0, mContext.getResources().getColor(
				ColorRes.app_color_primary_dark), timeout);
	}

	/**
	 * Untimed variant: the bar stays until closed, and closing it hides this id from then on.
	 */
	public static InfoBarView show(final Context mContext, final String mInfoBarId, View mParentView, String mSummary) {
		return show(mContext, mInfoBarId, mParentView, mSummary, 0);
	}

	/**
	 * Explicit order and color, with no timeout.
	 */
	public static InfoBarView show(final Context mContext, final String mInfoBarId, View mParentView, String mSummary,
			int order, int color) {
		return show(mContext, mInfoBarId, mParentView, mSummary, order, color, 0);
	}

	/**
	 * Every overload ends here. Returns null when the parent is null or the id's preference is
	 * already true. The parent is cast to ViewGroup without a check.
	 */
	public static InfoBarView show(final Context mContext, final String mInfoBarId, View mParentView,
			String mSummary, int order, int color, int timeout) {
		Logger.logDebug(TAG, "InfoBar show : " + mInfoBarId + ", " + mSummary);
		InfoBarView mInfoBar = null;
		if (mParentView != null
				&& !PreferenceUtils.getBooleanOrDefault(mContext, mInfoBarId, false)) {
			boolean mExists = false;

			// Find existing info bar to avoid duplicates
			for (int i = 0; i < ((ViewGroup) mParentView).getChildCount(); i++) {
				// If several children share the id, the last one found is kept.
				View child = ((ViewGroup) mParentView).getChildAt(i);
				if (child instanceof InfoBarView && ((InfoBarView) child).getInfoBarId().equals(mInfoBarId)) {
					mInfoBar = (InfoBarView) child;
					mExists = true;
				}
			}

			if (mInfoBar == null)
				mInfoBar = new InfoBarView(mContext);

			mInfoBar.setSummary(mSummary);
			mInfoBar.setBackgroundColor(color);
			mInfoBar.setPosition(order);
			mInfoBar.setInfoBarId(mInfoBarId);

			// The default close action removes the bar from the parent; the untimed branch below
			// replaces it.
			mInfoBar.setOnCloseListener(new InfoBarRemoveOnClose(mParentView, mInfoBar));

			// One countdown is shared by all bars, so showing any bar cancels the pending one,
			// even if it belongs to another id; that bar gets its close button back.
			if (countdownTimer != null) {
				countdownTimer.cancel();
				((InfoBarCountdown) countdownTimer).infoBar.getButton().setVisibility(View.VISIBLE);
			}
			// A nonzero timeout is passed unchanged to TimeoutTimer, and hiding the close button
			// leaves the countdown as the only way the bar goes away.
			if (timeout != 0) {
				countdownTimer = new InfoBarCountdown(timeout, mInfoBar);
				countdownTimer.start();
				mInfoBar.getButton().setVisibility(View.GONE);
			} else
				mInfoBar.setOnCloseListener(new InfoBarHideOnClose(mContext, mInfoBarId));

			// A reused bar is already in the parent, so instead of adding it, any view animation
			// still attached to it is stopped.
			if (!mExists)
				((ViewGroup) mParentView).addView(mInfoBar, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			else
				mInfoBar.clearAnimation();
		}
		return mInfoBar;
	}

	/**
	 * Dismisses the bar with this id in the fragment's root view, if present, and marks the id so
	 * later show calls skip it. The fragment's view must be a non-null ViewGroup.
	 */
	public static void dismiss(Fragment mFragment, String mInfoBarId) {
		InfoBarView mInfoBar = null;
		for (int i = 0; i < ((ViewGroup) mFragment.getView()).getChildCount(); i++) {
			View child = ((ViewGroup) mFragment.getView()).getChildAt(i);
			if (child instanceof InfoBarView && ((InfoBarView) child).getInfoBarId().equals(mInfoBarId))
				mInfoBar = (InfoBarView) child;
		}
		if (mInfoBar != null)
			mInfoBar.dismiss();
		// The preference is written even when no matching bar was found.
		if (!(AppUtils.getPreferences(mFragment.getActivity()).getBoolean(mInfoBarId, false)))
			PreferenceUtils.setBoolean(mFragment.getActivity(), mInfoBarId, true);
	}
}
