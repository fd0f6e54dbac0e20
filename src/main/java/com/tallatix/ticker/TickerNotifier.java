/*
 * Shows notifications one at a time as a banner drawn over the top of the screen. show picks a
 * title and message, builds a TickerView and adds it to the window; the view's timer later reaches
 * dismiss through TickerAdvanceListener. The showing flag and the pending list are shared between
 * show and dismiss. While a banner is up, new notifications wait in the list, and dismiss replays
 * them in arrival order.
 */
package com.tallatix.ticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallatix.AppUtils;
import com.tallatix.DrawableIds;
import com.tallatix.NotificationInfo;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.system.DeviceUtils;
import com.tallatix.system.ProximityWakeLockManager;
import com.tallatix.system.ScreenStateReceiver;
import com.tallatix.util.BitmapHelper;
import com.tallatix.util.DimensionUtils;
import com.tallatix.util.DowntimeChecker;
import com.tallatix.util.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

public class TickerNotifier {

	Context context;
	private TickerView tickerView;
    private WindowManager windowManager;
    private List<NotificationInfo> pendingNotifications = new ArrayList<NotificationInfo>();
    private boolean showing = false;
    private com.tallatix.system.ScreenStateListener screenListener;
	private TextView betaLabel;

	/**
	 * Registers this notifier with the screen state receiver as soon as it is built, so it hears
	 * screen changes for as long as that registration lasts.
	 */
	public TickerNotifier(Context context) {

		this.context = context;
		windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		screenListener = new TickerScreenListener(this);
		ScreenStateReceiver.addListener(screenListener);
		createBetaLabel();
    }

	private void createBetaLabel() {
		betaLabel = new TextView(context);
		betaLabel.setTextColor(Color.parseColor("#666666"));
		String versionName = AppUtils.getVersionName(context);
		betaLabel.setText("Beta " + versionName);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
		betaLabel.setPadding(padding, padding, padding, padding);
	}

	public void show(NotificationInfo notification) {

		boolean showWhenLocked = PreferenceUtils.getBooleanPref(context, "pref_ticker_showwhenlocked");

		// Passes when showing on the lock screen is turned on or no lock screen is set; otherwise
		// the notification is dropped, not queued.
		if (showWhenLocked || (!DeviceUtils.isLockscreenEnabled(context) && !PreferenceUtils.getBooleanPref(context, "pref_ticker_showwhenlocked"))) {
			// Queued whole, before any content checks; dismiss runs those checks when it replays
			// the item.
			if (showing) {
				pendingNotifications.add(notification);
			} else {
				tickerView = new TickerView(context);
				Bitmap smallIcon = notification.getSmallIcon(context);
				// Falls back to the app's system icon when the notification supplies no bitmap.
				if (smallIcon == null)
					smallIcon = BitmapHelper.drawableToBitmap(context.getDrawable(DrawableIds.ic_action_system));
				tickerView.setIconBitmap(smallIcon);

				CharSequence title = "";
				CharSequence message = "";

				// The title prefers the big title over the plain title; the message prefers
				// message text, then big text, then a line from the text lines.
				if (!TextUtils.isEmpty(notification.titleBigText)) {
					title = HtmlUtils.fromHtml(notification.titleBigText.toString());
				} else if (!TextUtils.isEmpty(notification.titleText))
					title = HtmlUtils.fromHtml(notification.titleText.toString());

				if (!TextUtils.isEmpty(notification.messageText)) {
					message = HtmlUtils.fromHtml(notification.messageText.toString());
				} else if (!TextUtils.isEmpty(notification.bigText)) {
					message = HtmlUtils.fromHtml(notification.bigText.toString());
				} else if (notification.messageTextLines != null && notification.messageTextLines.length > 0) {

					// Defaults to the first text line; one package gets its last line instead.
					String preformattedText = HtmlUtils.fromHtml(notification.messageTextLines[0].toString()).toString();

					if (notification.packageName.equals("com.whatsapp"))
						preformattedText = HtmlUtils.fromHtml(notification.messageTextLines[notification.messageTextLines.length - 1].toString()).toString();
					message = preformattedText;

					// A line may hold "title\u00A0\u00A0 message"; split it at that separator
					int posTitleSeparator = preformattedText.indexOf("\u00A0\u00A0 ");
					if (posTitleSeparator != -1) {
						title = preformattedText.substring(0, posTitleSeparator);
						message = preformattedText.substring(posTitleSeparator + 3);
					}
				}

				// Without both a title and a message, nothing is added and showing stays false, so
				// the loop in dismiss moves on to the next queued item.
				if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {

					// Both strings are passed through Html.fromHtml again and flattened to plain
					// text before display.
					title = Html.fromHtml(title.toString()).toString();
					message = Html.fromHtml(message.toString()).toString();
					tickerView.setTitleAndMessage(title.toString(), message.toString());

					int color = PreferenceUtils.getTickerBackgroundColor(context, notification);
					tickerView.setBackgroundColor(color);

					addTickerView();

					tickerView.setOnScrollEndListener(new TickerAdvanceListener(this));

                    // The proximity-based screen wake runs only for packages set to wake the
                    // screen, and only outside downtime.
                    if (PreferenceUtils.isWakeScreen(context, notification.packageName) && !DowntimeChecker.isDowntimeActive(context))
                        ProximityWakeLockManager.enableProximityScreenOff(context);
                }
			}
		}
	}

	private void addTickerView() {
		WindowManager.LayoutParams lp = createLayoutParams();

        windowManager.addView(tickerView, lp);
        // The only place showing becomes true; every further show call queues until dismiss clears
        // it.
        showing = true;
    }

    final void dismiss() {
        try {
            windowManager.removeView(tickerView);
        } catch (Exception e) {
        }
        showing = false;

        // A queued notification that is dropped or empty shows nothing, so the next one is tried.
        while (!showing && !pendingNotifications.isEmpty()) {
            // Takes from the front, so queued notifications come back first in, first out.
            NotificationInfo nextNotification = pendingNotifications.get(0);
            pendingNotifications.remove(0);
            show(nextNotification);
        }
    }
	
	private android.view.WindowManager.LayoutParams createLayoutParams() {
		
		// Full width, as tall as the status bar, drawn as a system overlay laid out against the
		// whole screen.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
			    WindowManager.LayoutParams.MATCH_PARENT,
				DimensionUtils.getStatusBarHeight(context),
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
			    PixelFormat.TRANSLUCENT);
		lp.gravity = Gravity.TOP | Gravity.CENTER;
		return lp;
	}
}
