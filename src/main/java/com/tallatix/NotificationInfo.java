/*
 * Captures the fields of a posted Android Notification, taken from a StatusBarNotification or an
 * accessibility event, into a serializable record, copying actions in a way that depends on the
 * API level. Text fields stay empty until load runs the text parser once and converts any styled
 * text to HTML strings; later calls leave the record unchanged. The record can be acted on through
 * open, rebuilt as a new Notification with toNotification, or written to JSON with serialize and
 * partly read back with deserialize. Identity comes from getKey, so equals and hashCode treat
 * records with the same package, id and tag as equal whatever their posting time.
 */
package com.tallatix;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallatix.model.NotificationFilter;
import com.tallatix.model.NotificationTextParser;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.service.NotificationListenerService;
import com.tallatix.service.ServiceStatus;
import com.tallatix.system.DeviceUtils;
import com.tallatix.util.BitmapHelper;
import com.tallatix.util.HtmlUtils;
import com.tallatix.util.Logger;
import com.tallatix.util.TextParser;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Container class to hold parsed relevant informations from the android{@link StatusBarNotification}s
 */
@SuppressLint("NewApi")
public class NotificationInfo implements Serializable {

    /**
     * Tag for the debug log written when getSmallIcon cannot reach a package's resources.
     */
    private static final String LOG_TAG = NotificationInfo.class.getName();

    /**
     * Locally generated test notification
     */
    public boolean test;

    /**
     * PackageName of the app that issued the notification
     */
    public String packageName;

    /**
     * Notification.number
     */
    public int number;

    /**
     * Notification.when
     */
    public long when;

    /**
     * Notification.actions
     */
    public transient NotificationAction[] actions;

    /**
     * Notification.extras
     */
    public transient Bundle extras;

    /**
     * Notification.icon
     */
    public int icon;

    /**
     * Notification.contentIntent
     */
    public transient PendingIntent contentIntent;

    /**
     * Notification.deleteIntent
     */
    public transient PendingIntent deleteIntent;

    /**
     * Notification.flags
     */
    public int flags;

    /**
     * Notification.priority
     */
    public int priority;

    /**
     * Notification.contentView
     */
    public transient RemoteViews contentView;

    /**
     * Notification.largeIcon
     */
    public transient Bitmap largeIcon;

    /**
     * Notification.bigContentView
     */
    public transient RemoteViews bigContentView;

    /**
     * Notification.visibility
     */
    public int visibility;

    /**
     * Same values as the platform's Notification visibility constants; the constructor defaults to
     * PRIVATE and copies the real value only on Lollipop or later.
     */
    public static final int VISIBILITY_PRIVATE = 0;

    public static final int VISIBILITY_PUBLIC  = 1;

    public static final int VISIBILITY_SECRET  = -1;

    /**
     * Notification.category
     */
    public String category;

    /**
     * Notification.group
     */
    public String group;

    /**
     * Notification.groupSummary
     */
    public boolean groupSummary;

    /**
     * Notification id
     */
    public int id;

    /**
     * Notification tag
     */
    public String tag;

    /**
     * StatusBarNotification key
     */
    public String systemKey;

    /**
     * True once the texts have been extracted by {@link #load(Context)}
     */
    public boolean loaded;

    /**
     * Set only on Lollipop or later, from NotificationFilter.isHiddenByApp in
     * fromStatusBarNotification; otherwise it stays false.
     */
    public boolean emailData;

    /**
     * Defaults to false; deserialize restores it only when the JSON has a musicControl key.
     */
    public boolean musicControl;

    /**
     * Marks a fired reminder; NotificationDispatcher.vibrate uses it to pick the reminder
     * vibration pattern, and deserialize restores it together with reminderInfo.
     */
    public boolean reminder;

    public String reminderInfo;

    /**
     * This and the other text fields are filled by load through NotificationTextParser; after
     * load, any Spanned value is replaced by its HTML string form.
     */
    public CharSequence titleBigText;

    /**
     * Copied only in fromStatusBarNotification on Lollipop or later; otherwise 0.
     */
    public int color;

    public CharSequence titleText;

    public CharSequence messageText;

    /**
     * (Extracted) Used for multi-line text notifications, like inbox style emails
     */
    public CharSequence[] messageTextLines;

    public CharSequence infoText;

    public CharSequence subText;

    /**
     * (Extracted) Summary text of the notification
     */
    public CharSequence summaryText;

    public CharSequence bigText;

    /**
     * Defaults are set first, so a null notification, as deserialize passes, still yields a
     * consistent record with id 1, no tag and private visibility. Actions come from the public
     * field on KitKat or later and through reflection before that. Extras are copied only on
     * KitKat or later, the large icon and big view on ICS or later, and visibility, category and
     * grouping on Lollipop or later.
     */
    public NotificationInfo(String packageName, Notification notification) {

        id = 1;
        tag = null;
        systemKey = null;
        loaded = false;
        reminder = false;
        musicControl = false;
        test = false;
        visibility = VISIBILITY_PRIVATE;
        groupSummary = false;

        this.packageName = packageName;

        if (notification != null) {

            number = notification.number;
            when = notification.when;
            if (DeviceUtils.isKitKatOrLater()) {
                loadActionsKK(notification);
                extras = notification.extras;
            } else {
                loadActionsJB(notification, packageName);
            }
            icon = notification.icon;
            contentIntent = notification.contentIntent;
            deleteIntent = notification.deleteIntent;
            flags = notification.flags;
            priority = notification.priority;
            contentView = notification.contentView;
            if (DeviceUtils.isIcsOrLater()) {
                largeIcon = notification.largeIcon;
                bigContentView = notification.bigContentView;
            }
            if (DeviceUtils.isLollipopOrLater()) {
                visibility = notification.visibility;
                category = notification.category;
                // True only when every bit of FLAG_GROUP_SUMMARY is set in flags, so other flag
                // bits do not affect it.
                groupSummary = (notification.flags & Notification.FLAG_GROUP_SUMMARY) == Notification.FLAG_GROUP_SUMMARY;
                group = notification.getGroup();
            }
        }
    }

    /**
     * Returns null unless the StatusBarNotification, its Notification and a non-empty package name
     * are all present. Adds what the plain constructor cannot see: the posting id, a non-null tag,
     * and, on Lollipop or later, the system key, color and emailData flag.
     */
    public static NotificationInfo fromStatusBarNotification(StatusBarNotification statusBarNotification) {
        NotificationInfo notificationInfo = null;
        if (statusBarNotification != null
                && statusBarNotification.getNotification() != null
                && !TextUtils.isEmpty(statusBarNotification.getPackageName())) {
            notificationInfo = new NotificationInfo(statusBarNotification.getPackageName(), statusBarNotification.getNotification());
            notificationInfo.id = statusBarNotification.getId();
            // A null tag leaves the constructor's null in place, so getKey still prints null for
            // untagged notifications.
            if (statusBarNotification.getTag() != null)
                notificationInfo.tag = statusBarNotification.getTag();
            if (DeviceUtils.isLollipopOrLater()) {
                if (!TextUtils.isEmpty(statusBarNotification.getKey()))
                    notificationInfo.systemKey = statusBarNotification.getKey();
                notificationInfo.color = statusBarNotification.getNotification().color;
                notificationInfo.emailData = NotificationFilter.isHiddenByApp(
                        statusBarNotification.getId(),
                        statusBarNotification.getPackageName(),
                        statusBarNotification.getNotification()
                );
            }
        }
        return notificationInfo;
    }

    /**
     * Returns null when the event has no parcelable data or no package name. The record keeps id 1
     * and a null tag, so getKey gives pkg:1:null for every notification from the same package, and
     * equals treats them all as one.
     */
    public static NotificationInfo fromAccessibilityEvent(final AccessibilityEvent event) {

        NotificationInfo notificationInfo = null;

        if (event != null && event.getParcelableData() != null
                && !TextUtils.isEmpty(event.getPackageName())) {

            // The parcelable data is cast directly, so an event carrying some other parcelable
            // type throws ClassCastException here.
            Notification n = (Notification) event.getParcelableData();
            final String packageName = event.getPackageName().toString();
            notificationInfo = new NotificationInfo(packageName, n);
        }

        return notificationInfo;
    }

    /**
     * Copies the title, icon id and intent of each public Notification.Action into an array of the
     * same length, in order. When the notification has no actions the field stays null, whereas
     * loadActionsJB leaves an empty array.
     */
    @SuppressWarnings("deprecation")
    private void loadActionsKK(Notification notification) {
        if (notification != null && notification.actions != null) {
            actions = new NotificationAction[notification.actions.length];
            for (int i = 0; i < notification.actions.length; i++) {
                NotificationAction notificationAction = new NotificationAction();
                notificationAction.title = notification.actions[i].title;
                notificationAction.icon = notification.actions[i].icon;
                notificationAction.actionIntent = notification.actions[i].actionIntent;
                actions[i] = notificationAction;
            }
        }
    }

    /**
     * Reads the private actions field and each Action's fields through reflection. Any failure is
     * printed and swallowed, so actions ends up holding whatever was collected before the failure,
     * possibly an empty array, but never null.
     */
    @SuppressWarnings({"ConstantConditions", "rawtypes"})
    private void loadActionsJB(Notification notification, String packageName) {
        List<NotificationAction> list = new ArrayList<>();

        try {
            // the actions are read by reflection
            Field f = notification.getClass().getDeclaredField("actions");
            Object[] actionObjects = null;

            // we need to set this field accessible since it is private
            if (f != null) {
                f.setAccessible(true);
                actionObjects = (Object[]) f.get(notification);
            }

            if (actionObjects != null) {
                for (int i = 0; i < actionObjects.length; i++) {
                    NotificationAction notificationAction = new NotificationAction();

                    // The Action class is looked up again for each element; if it cannot be found,
                    // the exception jumps to the catch below.
                    Class c = Class.forName("android.app.Notification$Action");
                    notificationAction.icon = c.getDeclaredField("icon").getInt(actionObjects[i]);
                    notificationAction.title = (CharSequence) c.getDeclaredField("title").get(actionObjects[i]);
                    notificationAction.actionIntent = (PendingIntent) c.getDeclaredField("actionIntent").get(actionObjects[i]);

                    list.add(notificationAction);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Converted after the try block, so actions collected before a reflection failure midway
        // are still kept.
        actions = new NotificationAction[list.size()];
        list.toArray(actions);
    }

    /**
     * Resolves a bitmap for each action from the issuing package's resources; an icon id of 0
     * means the action has no icon and is skipped.
     */
    private void loadActionIcons(Context context) {
        if (actions != null) {
            for (NotificationAction action : actions) {
                if (action.icon != 0) {
                    action.iconBitmap = BitmapHelper.getAppResourceBitmap(context, packageName, action.icon);
                }
            }
        }
    }

    /**
     * Guarded by loaded: text extraction and HTML conversion happen only on the first call, so
     * later calls do not re-parse even if fields have changed. The parser must run before toHtml,
     * which converts the Spanned values it produced. Returns this for chaining.
     */
    public NotificationInfo load(Context context) {

        if (!loaded) {
            NotificationTextParser parser = new NotificationTextParser();
            parser.extractText(context, this);

            toHtml();

            loaded = true;
        }
        return this;
    }

    /**
     * Does nothing for packages listed in the alarm package array. Without a content intent, it
     * launches the app's launcher activity; test records launch nothing, and an app with no
     * launcher entry shows an error toast. With a content intent, it sends that intent and then
     * the delete intent. Last, it asks the running listener service, if there is one, to cancel
     * this notification's group.
     */
    public void open(Context context) {
        if (!Arrays.asList(context.getResources().getStringArray(ArrayResources.packages_alarm)).contains(packageName)) {
            if (contentIntent == null) {
                if (!test) {
                    Intent i = context.getPackageManager().getLaunchIntentForPackage(this.packageName);
                    if (i != null) {
                        context.startActivity(i);
                    } else {
                        Toast.makeText(context, context.getString(StringIds.notification_open_error), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                try {
                    if (contentIntent != null) {
                        // With the halo preference on, the content intent is sent with a fill-in
                        // intent carrying these raw flag bits; otherwise it is sent unchanged.
                        if (PreferenceUtils.getBooleanPref(context, "pref_display_halo")) {
                            Intent aIntent = new Intent();
                            aIntent.addFlags(8192);
                            contentIntent.send(context, 0, aIntent);
                        } else {
                            contentIntent.send();
                        }
                    }
                    // Sent after the content intent; if the content intent is already canceled,
                    // the exception skips this step as well.
                    if (deleteIntent != null) deleteIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }

            // ServiceStatus may have no listener service running, and in that case nothing is
            // cancelled.
            NotificationListenerService notificationListenerService = ServiceStatus.getNotificationListenerService();
            if (notificationListenerService != null) {
                notificationListenerService.cancelGroupedNotification(this);
            }
        }
    }

    /**
     * Serializes through Gson. deserialize reads back only the keys it names, and every other field
     * keeps its constructor default.
     */
    public String serialize() {
        // Gson writes only the non-transient fields, so actions, extras, intents, remote views and
        // largeIcon are left out of the JSON.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Replaces each Spanned text field, and each Spanned line of messageTextLines, with its HTML
     * string. Plain strings and nulls pass through unchanged, and the line array is rebuilt with
     * the same order and length.
     */
    private void toHtml() {
        if (titleBigText instanceof Spanned)
            titleBigText = HtmlUtils.toHtml((Spanned) titleBigText);
        if (titleText instanceof Spanned)
            titleText = HtmlUtils.toHtml((Spanned) titleText);
        if (messageText instanceof Spanned)
            messageText = HtmlUtils.toHtml((Spanned) messageText);

        if (messageTextLines != null) {
            List<CharSequence> lineList = new ArrayList<>();

            for (CharSequence line : messageTextLines) {
                if (line instanceof Spanned) {
                    line = HtmlUtils.toHtml((Spanned) line);
                }
                lineList.add(line);
            }
            messageTextLines = lineList.toArray(new CharSequence[lineList.size()]);
        }

        if (infoText instanceof Spanned)
            infoText = HtmlUtils.toHtml((Spanned) infoText);
        if (subText instanceof Spanned)
            subText = HtmlUtils.toHtml((Spanned) subText);
        if (summaryText instanceof Spanned)
            summaryText = HtmlUtils.toHtml((Spanned) summaryText);
        if (bigText instanceof Spanned)
            bigText = HtmlUtils.toHtml((Spanned) bigText);
    }

    /**
     * Builds a local notification from the stored HTML title and message, parsed back into styled
     * text, using this app's own clock and action-bar icons. titleText and messageText must be
     * non-null, or the toString calls throw. A content intent is added only when the source app
     * has a launch intent.
     */
    public Notification toNotification(Context context) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setContentTitle(HtmlUtils.fromHtml(titleText.toString()));
        builder.setContentText(HtmlUtils.fromHtml(messageText.toString()));
        builder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(HtmlUtils.fromHtml(messageText.toString()))
                .setBigContentTitle(HtmlUtils.fromHtml(titleText.toString())));
        builder.setSmallIcon(DrawableIds.ic_action_clock);
        BitmapDrawable bitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(DrawableIds.ic_action_actionbar);
        builder.setLargeIcon(bitmapDrawable.getBitmap());

        Intent pack = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (pack != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT means that records from the same app share
            // one PendingIntent, which is updated each time.
            PendingIntent notificationIntent = PendingIntent.getActivity(context, 0, pack, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(notificationIntent);
        }

        return builder.build();
    }

    /**
     * Returns null for a null string. Starts from the defaults that the null-notification
     * constructor sets, then copies only the keys named below. The text fields are always assigned
     * from TextParser, present or not, while reminder, musicControl, messageTextLines, icon,
     * largeIcon, id, tag, number and when change only when their key exists. loaded is not read
     * back, so it stays false and a later load call runs the parser.
     */
    public static NotificationInfo deserialize(String s) {

        NotificationInfo notificationInfo = null;

        if (s != null) {
            notificationInfo = new NotificationInfo(null, null);
            Gson gson = new Gson();
            JsonObject jobj = gson.fromJson(s, JsonObject.class);

            notificationInfo.packageName = TextParser.parseString(jobj.get("packageName"));

            notificationInfo.titleBigText = TextParser.parseText(jobj.get("titleBigText"));
            notificationInfo.titleText = TextParser.parseText(jobj.get("titleText"));
            notificationInfo.messageText = TextParser.parseText(jobj.get("messageText"));
            if (jobj.get("reminder") != null) {
                // Boolean.valueOf yields true only for the text true, ignoring case; any other
                // value gives false. reminderInfo is read only when the reminder key is present.
                notificationInfo.reminder = Boolean.valueOf(TextParser.parseText(jobj.get("reminder")).toString());
                notificationInfo.reminderInfo = TextParser.parseString(jobj.get("reminderInfo"));
            }
            if (jobj.get("musicControl") != null)
                notificationInfo.musicControl = Boolean.valueOf(TextParser.parseText(jobj.get("musicControl")).toString());
            if (jobj.get("messageTextLines") != null)
                notificationInfo.messageTextLines = TextParser.parseTextArray(jobj.get("messageTextLines"));
            notificationInfo.infoText = TextParser.parseText(jobj.get("infoText"));
            notificationInfo.subText = TextParser.parseText(jobj.get("subText"));
            notificationInfo.summaryText = TextParser.parseText(jobj.get("summaryText"));
            notificationInfo.bigText = TextParser.parseText(jobj.get("bigText"));

            // getAsInt throws if the stored value is not a number, for example a JSON string that
            // cannot be parsed.
            if (jobj.get("icon") != null) notificationInfo.icon = jobj.get("icon").getAsInt();

            if (jobj.get("largeIcon") != null) {
                notificationInfo.largeIcon = gson.fromJson(jobj.get("largeIcon"), Bitmap.class);
            }

            if (jobj.get("id") != null) notificationInfo.id = jobj.get("id").getAsInt();
            if (jobj.get("tag") != null) notificationInfo.tag = jobj.get("tag").getAsString();
            if (jobj.get("number") != null) notificationInfo.number = jobj.get("number").getAsInt();
            if (jobj.get("when") != null) notificationInfo.when = jobj.get("when").getAsLong();
        }

        return notificationInfo;
    }

    /**
     * True only when every bit of the tested flag is set in flags.
     */
    public boolean isOngoing() {
        return (flags & Notification.FLAG_ONGOING_EVENT) == Notification.FLAG_ONGOING_EVENT;
    }

    public boolean isForegroundService() {
        return (flags & Notification.FLAG_FOREGROUND_SERVICE) == Notification.FLAG_FOREGROUND_SERVICE;
    }

    public boolean isNoClear() {
        return (flags & Notification.FLAG_NO_CLEAR) == Notification.FLAG_NO_CLEAR;
    }

    /**
     * Always false below Jelly Bean MR2; from that level on, any priority below PRIORITY_DEFAULT,
     * such as PRIORITY_LOW (-1), counts as low.
     */
    public boolean isLowPriority() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && priority < android.app.Notification.PRIORITY_DEFAULT;
    }

    /**
     * Joins package, id and tag with colons; an untagged notification with id 7 gives pkg:7:null.
     * equals and hashCode both depend on this string.
     */
    public String getKey() {
        return packageName + ":" + id + ":" + tag;
    }

    /**
     * Appends when with no separator, so id 7 posted at when 1000 gives pkg:7:null1000; this tells
     * apart reposts that share a key.
     */
    public String getUniqueKey() {
        return getKey() + String.valueOf(when);
    }

    /**
     * Returns an empty string when the package is not installed instead of throwing.
     */
    public String getAppName(Context context) {
        String appName = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(this.packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        if (ai != null)
            appName = pm.getApplicationLabel(ai).toString();

        return appName;
    }

    /**
     * Returns null for an empty package name, when the package's resources cannot be reached, or
     * when the icon id does not decode as a bitmap. Test records use this app's own action-bar
     * icon instead.
     */
    public Bitmap getSmallIcon(Context context) {
        Bitmap b = null;
        if (!TextUtils.isEmpty(this.packageName)) {
            if (test) {
                b = BitmapHelper.drawableToBitmap(context.getResources().getDrawable(DrawableIds.ic_actionbar));
            } else {
                try {
                    Resources res = context.getPackageManager().getResourcesForApplication(this.packageName);
                    b = BitmapFactory.decodeResource(res, this.icon);
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.logDebug(LOG_TAG, "Unable to access notification icon for package : " + this.packageName);
                    e.printStackTrace();
                }

            }
        }
        return b;
    }

    /**
     * Compares getKey only, so the posting time, texts and flags are ignored; hashCode uses the
     * same key, which keeps the two consistent for hash sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof NotificationInfo) {
            NotificationInfo n = (NotificationInfo) o;
            return n.getKey().equals(this.getKey());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    /**
     * Debug dump with one field per line; each message line is printed on its own line under
     * messageLines.
     */
    @Override
    public String toString() {
        String info = "";
        info += "packageName : " + packageName + "\n";
        info += "titleBigText : " + titleBigText + "\n";
        info += "titleText : " + titleText + "\n";
        info += "messageText : " + messageText + "\n";
        info += "infoText : " + infoText + "\n";
        info += "subText : " + subText + "\n";
        info += "summaryText : " + summaryText + "\n";
        info += "bigText : " + bigText + "\n";
        info += "priority : " + priority + "\n";
        info += "messageLines : \n";

        if (messageTextLines != null) {
            for (CharSequence line : messageTextLines) {
                info += line + "\n";
            }
        }
        info += "when : " + when + "\n";
        info += "number : " + number;

        return info;
    }

}
