package com.tallatix.model;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.tallatix.NotificationAction;
import com.tallatix.NotificationInfo;
import com.tallatix.system.DeviceUtils;
import com.tallatix.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Version-specific fields and extras are read without API checks here, so callers must run on a
 * platform that has them.
 */
@SuppressLint("NewApi")
public final class NotificationTextParser {
	private static final String TAG = NotificationTextParser.class.getName();

	/**
	 * Longer texts are cut to this many characters and "..." is appended, so a 300-character text
	 * comes back as 253 characters.
	 */
	private static final int MAX_LENGTH_TEXT = 250;

	/**
	 * Attempts to extract the notification text from its extras, falling back
	 * to its remote views when no text was found
	 * 
	 * @param notificationPojo
	 *            to extract the text from
	 */
	@SuppressLint("InlinedApi")
	public void extractText(Context context,
			NotificationInfo notificationPojo) {
		Bundle extras = notificationPojo.extras;
		if (extras != null)
			extractFromExtras(notificationPojo, extras);

		// Remote views are inflated only when the extras gave no title, no big title, no message
		// and no text lines at all.
		if (TextUtils.isEmpty(notificationPojo.titleText)
				&& TextUtils.isEmpty(notificationPojo.titleBigText)
				&& TextUtils.isEmpty(notificationPojo.messageText)
				&& notificationPojo.messageTextLines == null) {

			extractFromRemoteViews(context, notificationPojo);
		}
	}

	/**
	 * Reads the notification text from the standard notification extras
	 * 
	 * @param pojo
	 *            to fill with the extracted text
	 * @param extras
	 *            of the notification
	 */
	private void extractFromExtras(@NonNull NotificationInfo pojo,
			@NonNull Bundle extras) {

		pojo.titleBigText = truncate(extras
				.getCharSequence(Notification.EXTRA_TITLE_BIG));

		pojo.titleText = truncate(extras.getCharSequence(Notification.EXTRA_TITLE));

		pojo.infoText = truncate(extras.getCharSequence(Notification.EXTRA_INFO_TEXT));

		pojo.subText = truncate(extras.getCharSequence(Notification.EXTRA_SUB_TEXT));

		pojo.summaryText = truncate(extras
				.getCharSequence(Notification.EXTRA_SUMMARY_TEXT));

		pojo.messageText = truncate(extras.getCharSequence(Notification.EXTRA_TEXT));

		pojo.bigText = truncate(extras.getCharSequence(Notification.EXTRA_BIG_TEXT));

		// Empty lines are dropped, and messageTextLines is set only when at least one non-empty
		// line remains; otherwise it keeps its previous value.
		CharSequence[] lines = extras
				.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
		if (lines != null) {
			ArrayList<CharSequence> cs = new ArrayList<CharSequence>();
			for (CharSequence charSequence : lines) {
				if (!TextUtils.isEmpty(charSequence))
					cs.add(truncate(charSequence));
			}
			if (cs.size() > 0) {
				pojo.messageTextLines = cs
						.toArray(new CharSequence[cs.size()]);
			}
		}
	}

	/**
	 * Truncate notification text
	 */
	private CharSequence truncate(CharSequence source) {
		// Null stays null, which is what lets callers drop missing texts. A truncated result is a
		// String, so any styling in the source is lost.
		if (source != null) {
			if (source.length() > MAX_LENGTH_TEXT)
				source = source.subSequence(0, MAX_LENGTH_TEXT) + "...";
		}
		return source;
	}

	/**
	 * Attempts to clean and extract text in an easy to read form
	 * 
	 * @param context
	 * @param notification
	 *            to extract the text from
	 */
	private void extractFromRemoteViews(@NonNull Context context,
			@NonNull NotificationInfo notification) {
		ViewGroup localView = null;

		try {
			RemoteViews contentView = notification.contentView;
			// The expanded layout is preferred on Jelly Bean and later because it usually carries
			// more of the text.
			if (DeviceUtils.isJellyBeanOrLater())
				if (notification.bigContentView != null) {
					contentView = notification.bigContentView;
				}

			Context remoteContext = null;
			try {
				// The layout belongs to the posting app, so it has to be inflated with that app's
				// context; if the package is gone, nothing is extracted.
				remoteContext = context.createPackageContext(notification.packageName,
						Context.CONTEXT_IGNORE_SECURITY);
			} catch (PackageManager.NameNotFoundException e) {
				Logger.logWarn(TAG, "Failed to create notification's context");
				return;
			}

			LayoutInflater inflater = (LayoutInflater) remoteContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			localView = (ViewGroup) inflater.inflate(contentView.getLayoutId(),
					null);
			// Any failure while inflating or reapplying leaves the notification's text fields
			// untouched.
			contentView.reapply(remoteContext, localView);
			
		} catch (Exception e) {
			Logger.logDebug(TAG, "RemoteView error : " + e.getMessage());
			return;
		}

		ViewCollector<TextView> collector = new ViewCollector<TextView>(
				TextView.class);
		ArrayList<TextView> textViews = collector.collectViews(localView);
		// The filters run in this order on the same list: clickable or hidden view, then blank,
		// time and small-number views, then action labels.
		removeClickableViews(textViews);
		removeSubtextViews(context, textViews);
		removeActionTexts(notification.actions, textViews);

		if (textViews.size() != 0) {
			// The view with the largest text size becomes the title, and whatever remains becomes
			// message lines.
			TextView textView = findLargestView(textViews);

			textViews.remove(textView);
			notification.titleText = truncate(textView.getText());

			if (textViews.size() != 0) {
				CharSequence[] notificationText = new CharSequence[textViews.size()];
				for (int i = 0; i < notificationText.length; i++) {
					notificationText[i] = truncate(textViews.get(i).getText());
					Logger.logInfo(TAG, "Extracted text " + notificationText[i]);
				}

				List<CharSequence> cleanTexts = new ArrayList<CharSequence>();
				for (CharSequence charSequence : notificationText) {
					if (charSequence != null)
						cleanTexts.add(charSequence);
				}

				notification.messageTextLines = cleanTexts
						.toArray(new CharSequence[cleanTexts.size()]);
			}
		}
	}

	/**
	 * @param views
	 *            to find the view with largest text size
	 * @return TextView with largest text size or null
	 */
	private TextView findLargestView(ArrayList<TextView> views) {
		TextView selectedView = null;
		for (TextView textView : views) {
			if (selectedView == null) {
				selectedView = textView;
				continue;
			}

			if (textView.getTextSize() > selectedView.getTextSize()) {
				selectedView = textView;
			}
		}
		return selectedView;
	}

	/**
	 * Removes TextViews which represent action texts
	 * 
	 * @param actions
	 *            of the current notification
	 * @param textViews
	 *            to remove action texts from
	 */
	private void removeActionTexts(Object[] actions, ArrayList<TextView> textViews) {
		if (actions != null) {
			for (Object action : actions) {
				for (int i = textViews.size() - 1; i >= 0; i--) {
					TextView textView = textViews.get(i);
					CharSequence text = textView.getText();
					if (text != null) {
						NotificationAction actionPojo = (NotificationAction) action;
						if (text.equals(actionPojo.title)) {
							Logger.logInfo(TAG,
									"Removing action text : " + text);
							textViews.remove(i);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Removes the last clickable or hidden text view
	 * 
	 * @param textViews
	 *            to remove the clickable text view from
	 */
	private void removeClickableViews(ArrayList<TextView> textViews) {
		for (int i = textViews.size() - 1; i >= 0; i--) {
			TextView textView = textViews.get(i);
			if (textView.isClickable() || textView.getVisibility() != View.VISIBLE) {
				Logger.logInfo(TAG, "Removing clickable text : " + textView.getText());
				textViews.remove(i);
				break;
			}
		}
	}

	/**
	 * Removes all views representing subtext: blank texts, times and small
	 * numbers
	 * 
	 * @param context
	 * @param textViews
	 *            to remove subtext views from
	 */
	private void removeSubtextViews(Context context,
			ArrayList<TextView> textViews) {
		// This is 12sp in pixels at the current scaled density; at 2.0 it is 24 px. The size must
		// match exactly for a number to count as subtext.
		float miniTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				12, context.getResources().getDisplayMetrics());
		// Matches blank text, times such as "9:05" or "12:30 PM", and plain non-negative integers
		// shown at the 12sp size.
		for (int i = textViews.size() - 1; i >= 0; i--) {
			TextView textView = textViews.get(i);
			String str = textView.getText().toString();
			if (str.matches("^(\\s*|)$") || str.matches("^\\d{1,2}:\\d{1,2}(\\s?\\w{2}|)$")
					|| (str.matches("^(0|[1-9][0-9]*)$") && textView.getTextSize() == miniTextSize)) {
				Logger.logInfo(TAG, "Removing subtext : " + textView.getText());
				textViews.remove(i);
			}
		}
	}
}
