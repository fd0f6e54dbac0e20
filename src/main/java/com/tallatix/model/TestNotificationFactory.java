/*
 * Builds fake notifications from entries in a raw XML resource. Each entry supplies a title, a
 * content text and the name of a raw image used as the large icon. The first entry is reserved for
 * the simple variant; the full variant picks randomly among the rest and may add a count and two
 * actions. Both wrap the built Notification in a NotificationInfo marked as a test, with a random
 * id from 0 to 99998.
 */
package com.tallatix.model;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;

import com.tallatix.DrawableIds;
import com.tallatix.MainActivity;
import com.tallatix.NotificationInfo;
import com.tallatix.RawResourceIds;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Class that creates a test notification
 * 
 */
public class TestNotificationFactory {
	public static NotificationInfo createTestNotification(Context context, String appPackage) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		
		// Needs at least two parsed entries: remove(0) throws on an empty list and nextInt throws
		// when no entry remains.
		List<RandomNotification> notifications = loadRandomNotifications(context);
		// Remove the first notification
		notifications.remove(0);
		
		Random r = new Random();		
		// With four entries parsed, three remain and nextInt(3) picks index 0, 1 or 2.
		RandomNotification randomNotification = notifications.get(r.nextInt(notifications.size()));
		builder.setContentTitle(randomNotification.title);
		builder.setContentText(randomNotification.content);
		builder.setLargeIcon(loadLargeIcon(context, randomNotification.picture));
		
		builder.setSmallIcon(DrawableIds.ic_actionbar);
		// With a chance of 1:3, it shows a number of unread messages
		if (r.nextInt(3) == 0)
			builder.setNumber(r.nextInt(10));
		
		// With a chance of 1:3, it shows random actions
		if (r.nextInt(3) == 0) {
			// Both actions open MainActivity through a PendingIntent with request code 0; they
			// differ only in label.
			builder.addAction(
					0, "Like", PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0));
			builder.addAction(
					0, "Share", PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0));
		}
		
		Notification notification = builder.build();
		NotificationInfo notificationPojo;
		// A null package falls back to this app's own package name.
		if (appPackage == null)
			notificationPojo = new NotificationInfo(context.getPackageName(), notification);
		else
			notificationPojo = new NotificationInfo(appPackage, notification);

		notificationPojo.test = true;
		notificationPojo.id = r.nextInt(99999);
		return notificationPojo;
	}
    
    public static NotificationInfo createTestNotification(Context context) {
    	return createTestNotification(context, null);
    }
	
	public static NotificationInfo createSimpleTestNotification(Context context) {
		// Always uses the first entry, which the random variant excludes, so only the id changes
		// between calls.
		RandomNotification randomNotification = loadRandomNotifications(context).get(0);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		builder.setContentTitle(randomNotification.title);
		builder.setContentText(randomNotification.content);
		builder.setLargeIcon(loadLargeIcon(context, randomNotification.picture));

		Notification notification = builder.build();
		NotificationInfo notificationPojo = new NotificationInfo(context.getPackageName(), notification);
    	
    	notificationPojo.test = true;
    	notificationPojo.id = new Random().nextInt(99999);
		return notificationPojo;
	}

	/**
	 * Load the parsed notification resources
	 * @param context
	 * @return List of notifications
	 */
    private static List<RandomNotification> loadRandomNotifications(Context context) {
		// Parsing errors are printed and swallowed, and the method returns the entries read before
		// the error, possibly none.
		List<RandomNotification> notifications = new ArrayList<RandomNotification>();

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			InputStream fis = context.getResources().openRawResource(RawResourceIds.random_notifications);
			xpp.setInput(new InputStreamReader(fis));

			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				// START_TAG falls through to the END_TAG break, which has no further effect.
				case XmlPullParser.START_TAG:
					if (xpp.getName().equals("notification")){
						// parseNotification consumes events up to the entry's end tag, so the
						// outer loop resumes after that entry.
						RandomNotification notification = parseNotification(context, xpp);
						if (notification != null) {
							notifications.add(notification);
						}
					}
				case XmlPullParser.END_TAG:
					break;
				case XmlPullParser.TEXT:
					break;
				default:
					break;				
				}
				eventType = xpp.next();
			}
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return notifications;
	}
	

	/**
	 * Parse a notification
	 * @param context
	 * @param xpp
	 * @return A parsed notification
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private static RandomNotification parseNotification(Context context, XmlPullParser xpp) throws IOException, XmlPullParserException {
		RandomNotification notification = new RandomNotification();
		int eventType = xpp.getEventType();
	    // Starts on the notification start tag and reads child elements by name; unknown tags are
	    // skipped, and a missing child leaves its field null.
	    do {
	    	
	        if (eventType == XmlPullParser.START_TAG) {
	        	if (xpp.getName().equals("title")) {
	        		notification.title = xpp.nextText();
	        	} else if (xpp.getName().equals("content")) {
	        		notification.content = xpp.nextText();
	        	} else if (xpp.getName().equals("picture")) {
	        		notification.picture = xpp.nextText();
	        	}
	        } 
	        // nextText leaves the parser on the child's end tag, so next moves past it before the
	        // end-of-entry test.
	        eventType = xpp.next();
	    } while (!(eventType == XmlPullParser.END_TAG && xpp.getName().equals("notification")));
	    return notification;
	}
	
	/**
	 * Loads a specified drawable as a Bitmap
	 * @param context
	 * @param imageName used to load the image
	 * @return A Bitmap representation of the image
	 */
	private static Bitmap loadLargeIcon(Context context, String imageName) {
		// The picture text must name a raw resource of this app; getIdentifier returns 0 for an
		// unknown name, which openRawResource rejects.
		int resId = context.getResources().getIdentifier(imageName, "raw",context.getPackageName());
		InputStream in = context.getResources().openRawResource(resId);
		Drawable drawable = Drawable.createFromStream(in, imageName);
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The cast needs the stream to decode into a bitmap image.
		return ((BitmapDrawable)drawable).getBitmap();
	}
	
}
