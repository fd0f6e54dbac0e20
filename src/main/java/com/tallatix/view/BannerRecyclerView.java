/*
 * Keeps an ordered list of notification banners (`notifications`) and shows it in a RecyclerView
 * whose adapter, layout manager and animator are built in the constructor around this view.
 * Entries arrive through addNotification, from loadLockscreen (fired reminders, then live or
 * cached notifications, then a playback entry) or from the service listener registered while
 * attached. Entries leave through removeNotification, removeNotificationByKey or
 * clearNotifications. In mode 1 the list holds up to 50 entries; in mode 0 a new entry is shown
 * only while the list is empty, and others wait in pendingNotifications until a removal promotes
 * the oldest. bindBanner fills one BannerView from a NotificationInfo, and onMeasure sizes the
 * view to its children within a screen-height percentage.
 */
package com.tallatix.view;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.media.session.PlaybackState;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.tallatix.AppUtils;
import com.tallatix.ColorRes;
import com.tallatix.DrawableIds;
import com.tallatix.NotificationAction;
import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.lockscreen.NotificationCache;
import com.tallatix.media.MediaManager;
import com.tallatix.media.TrackInfo;
import com.tallatix.model.NotificationFilter;
import com.tallatix.preference.IntentHelper;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.reminder.ReminderDatabase;
import com.tallatix.reminder.ReminderRecord;
import com.tallatix.service.NotificationListenerService;
import com.tallatix.service.ServiceStatus;
import com.tallatix.util.BitmapHelper;
import com.tallatix.util.HtmlUtils;
import com.tallatix.util.Logger;
import com.tallatix.util.NotificationPrivacy;
import com.tallatix.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class BannerRecyclerView extends RecyclerView {
    static final String TAG = BannerRecyclerView.class.getName();

    public final static int mutedColor = Color.parseColor("#AAAAAA");

    /**
     * When true, banner backgrounds get a random colour in bindBanner so that each banner's bounds
     * show on screen.
     */
    private boolean debugUi = false;

    Context context;
    NotificationEventListener swipeListener;
    NotificationViewListener clickListener;
    OnNotificationActionListener actionClickListener;
    /**
     * Adapter data. Positions passed to the notify calls must match indexes in this list at the
     * moment of the call. clearNotifications replaces the list object, so a reference obtained
     * from getNotificationData goes stale after a clear.
     */
    List<BannerEntry> notifications = new ArrayList<BannerEntry>();
    /**
     * Mode 0 queue, oldest first. It holds at most 50 entries, dropping the oldest, and an entry
     * whose key is already queued is updated in place rather than added again.
     */
    private List<BannerEntry> pendingNotifications = new ArrayList<BannerEntry>();
    /**
     * Appended by addNotificationListener with no duplicate check, so a listener added twice is
     * called twice.
     */
    private List<NotificationStateListener> notificationListeners = new ArrayList<NotificationStateListener>();

    /**
     * Created once in the constructor, so the same instance that onAttachedToWindow adds is the
     * one onDetachedFromWindow removes.
     */
    private com.tallatix.service.NotificationEventListener serviceListener;
    private com.tallatix.service.AccessibilityEventListener accessibilityListener;
    /**
     * Created lazily by the first playing-state playback entry and kept, so it is registered with
     * MediaManager at most once per view.
     */
    private MediaSessionCallback mediaCallback;

    private boolean swipeRightToOpen = false;

    /**
     * 1 lists every entry; 0 shows one and queues the rest. With any other value, addNotification
     * adds nothing but still fires the listener callbacks.
     */
    int mode = 1;

    private BannerStyle theme;
    /**
     * 0 appends the newest entry at the end and trims from the front; 1 puts it at the top, below
     * a music control entry if there is one, and trims from the end.
     */
    private int orientation = 0;
    boolean overscrolling = false;
    /**
     * Chooses the key for lookups: getKey when true, getUniqueKey when false.
     */
    private boolean groupNotifications = true;
    private boolean displayActions = true;
    /**
     * onMeasure applies its computed height only when this is true.
     */
    private boolean limitHeight = false;
    /**
     * Last non-zero height from onMeasure; it is compared against the new height to decide whether
     * the resize listener fires.
     */
    private int lastHeight = 0;
    boolean handleSystemNotifications = false;

    public BannerRecyclerView(Context context) {
        this(context, null);
    }

    public BannerRecyclerView(Context aContext, AttributeSet attrs) {
        this(aContext, attrs, 0);
    }

    public BannerRecyclerView(Context aContext, AttributeSet attrs, int defStyle) {
        super(aContext, attrs, defStyle);

        context = aContext;

        if (debugUi) {
            setBackgroundColor(Color.parseColor("#99FF00FF"));
        }

        setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // The adapter, animator and layout manager all receive this view; they are set before the
        // theme is read.
        setAdapter(new BannerListAdapter(this));
        setClipToPadding(false);
        setItemAnimator(new NotificationItemAnimator(this));
        setLayoutManager(new BannerLayoutManager(this, context));

        // Must be assigned before refreshDecoration, which reads the divider fields of theme.
        theme = BannerStyle.getTheme(aContext);

        setOnScrollListener(new BannerScrollStateListener(this));
        serviceListener = new NotificationRemovedListener(this);
        accessibilityListener = new AccessibilityEventListener(this);

        refreshDecoration();
    }

    /**
     * Registers for removals each time the view is attached (an overlay window is removed and
     * added again), so onDetachedFromWindow can unregister.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // From API 18 updates come from the notification listener service. Older releases use the
        // accessibility service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // May be null when the service is not running; the view then gets no live updates
            // until it is attached again.
            NotificationListenerService notificationService = ServiceStatus.getNotificationListenerService();
            if (notificationService != null) {
                notificationService.addListener(serviceListener);
            } else {
                Logger.logWarn(TAG, "Notification listener null, unable to register notification listener");
            }
        } else {
            if (ServiceStatus.getAccessibilityService() != null) {
                ServiceStatus.getAccessibilityService().addListener(accessibilityListener);
            } else {
                Logger.logWarn(TAG, "Accessibility service null, unable to register notification listener");
            }
        }
    }

    /**
     * Rebuilds the list from scratch. clearNotifications keeps a music control entry at index 0,
     * and then every gathered item goes through addNotification, so mode, orientation, limits and
     * the listener callbacks apply to each one.
     */
    public void loadLockscreen() {

        Logger.logDebug(TAG, "loadLockscreen");

        // clear the current notifications
        clearNotifications();

        // If the service is disabled, the list is left with one synthetic entry that opens the
        // notification listener settings.
        if (ServiceStatus.isServiceEnabled(context)) {

            List<NotificationInfo> loadedNotifications = new ArrayList<NotificationInfo>();

            // load reminders
            ReminderDatabase rDatabase = ReminderDatabase.getInstance(context);
            rDatabase.open();
            // Only fired reminders are loaded. The database is opened just for this query and
            // closed before the loop.
            List<ReminderRecord> reminders = rDatabase.getRemindersByFired(true);
            rDatabase.close();

            for (ReminderRecord rem : reminders) {
                loadedNotifications.add(rem.getNotification());
            }

            NotificationListenerService service = ServiceStatus.getNotificationListenerService();
            // Live active notifications are used only when the service exists and the preference
            // is set. Otherwise, including when the service is null, the cache is used.
            if (service != null && PreferenceUtils.getBooleanPref(context, "pref_notification_group")) {
                StatusBarNotification[] activeNotifications = service.getActiveNotifications();
                // getActiveNotifications can return null, so the loop is guarded.
                if (activeNotifications != null) {
                    for (StatusBarNotification sbn : activeNotifications) {
                        loadedNotifications.add(NotificationInfo.fromStatusBarNotification(sbn));
                    }
                }
            } else {
                // load notifications
                loadedNotifications.addAll(NotificationCache.getNotifications());
            }

            // sort notifications
            Collections.sort(loadedNotifications, new NotificationTimeComparator(this));

            // load playback
            NotificationInfo playbackNotification = getMusicPlaybackNotification();
            if (playbackNotification != null) {
                loadedNotifications.add(playbackNotification);
            }

            // add notifications
            for (NotificationInfo nInfo : loadedNotifications) {
                // Filtered items are skipped entirely, so they reach no listener callbacks either.
                if (!NotificationFilter.isFilteredOut(context, nInfo)) {
                    addNotification(nInfo);
                }
            }

            // scroll to first item
            if (!notifications.isEmpty()) {
                // Each addNotification call scrolls to its own insert position; this resets the
                // view to the first row after the whole batch.
                scrollToPosition(0);
            }
        } else {
            // Setup "Service not enabled" notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(context.getString(StringIds.drawer_service_disabled));
            builder.setContentText(context.getString(StringIds.drawer_service_disabled_summary));

            Intent intent = IntentHelper.createNotificationListenerIntent();
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);

            builder.setContentIntent(pIntent);
            Notification notification = builder.build();

            // Built under this app's own package name, so its key follows the same
            // getKey/getUniqueKey rules as any other entry.
            NotificationInfo ni = new NotificationInfo(context.getPackageName(), notification);
            ni.color = context.getResources().getColor(ColorRes.app_color_accent);
            ni.icon = DrawableIds.ic_check_circle_white_36dp;

            addNotification(ni);
        }
    }

    private NotificationInfo getMusicPlaybackNotification() {
        NotificationInfo playbackNotification = null;

        // Metadata is read before the state check, but it is used only when the state is
        // STATE_PLAYING.
        TrackInfo metadata = MediaManager.getMetadata();
        // An entry is built only while the state is STATE_PLAYING. The first built entry also registers
        // this view's MediaSessionCallback.
        boolean isPlaying = MediaManager.getPlaybackState().getState() == PlaybackState.STATE_PLAYING;

        if (isPlaying) {
            playbackNotification = new NotificationInfo(context.getPackageName(), null);
            playbackNotification.largeIcon = metadata.getArtwork();
            playbackNotification.titleText = metadata.getArtist();
            playbackNotification.messageText = metadata.getTitle();
            playbackNotification.icon = DrawableIds.ic_music;
            playbackNotification.musicControl = true;
            // isPlaying is always true at this point, so the middle action gets the pause icon.
            playbackNotification.actions = buildPlaybackActions(isPlaying);

            if (mediaCallback == null) {
                mediaCallback = new MediaSessionCallback(this);
                MediaManager.addListener(mediaCallback);
            }
        }

        return playbackNotification;
    }

    /**
     * Returns previous, play/pause and next in that order. bindBanner shows them as icons only,
     * because the playback entry sets musicControl.
     */
    NotificationAction[] buildPlaybackActions(boolean isPlaying) {
        NotificationAction previousAction = new NotificationAction();
        previousAction.title = "Previous";
        previousAction.icon = DrawableIds.ic_skip_previous_white_36dp;
        // The three PendingIntents share request code 0 but differ by action, so they stay
        // distinct. Each can be sent again and again (play/pause pauses, then resumes).
        previousAction.actionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.tallatix.media.PREVIOUS"), 0);

        NotificationAction playPauseAction = new NotificationAction();
        playPauseAction.title = "Play/pause";
        if (isPlaying) {
            playPauseAction.icon = DrawableIds.ic_pause_white_36dp;
        } else {
            playPauseAction.icon = DrawableIds.ic_play_arrow_white_36dp;
        }
        playPauseAction.actionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.tallatix.media.PLAYPAUSE"), 0);

        NotificationAction nextAction = new NotificationAction();
        nextAction.title = "Next";
        nextAction.icon = DrawableIds.ic_skip_next_white_36dp;
        nextAction.actionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.tallatix.media.NEXT"), 0);

        return new NotificationAction[] {previousAction, playPauseAction, nextAction};
    }

    /**
     * Linear scan that returns the first musicControl entry wherever it sits. The orientation-1
     * inserts rely on it only to decide whether index 0 is taken.
     */
    final BannerEntry getMusicControlNotificationData() {
        for (BannerEntry bEntry : notifications) {
            if (bEntry.notification.musicControl) {
                return bEntry;
            }
        }
        return null;
    }

    public void addNotification(NotificationInfo nInfo) {

        if (nInfo != null) {
            // The same key rule is used in removeNotification, so that an add and a later remove
            // of one item resolve to the same entry.
            String key = nInfo.getKey();
            if (!groupNotifications) {
                key = nInfo.getUniqueKey();
            }

            // Looks only in the displayed list. A queued mode 0 entry is matched separately,
            // further down.
            BannerEntry entry = findNotification(key);

            int idx;
            if (mode == 1) {
                if (entry == null) {
                    entry = new BannerEntry(this);
                    entry.key = key;
                    entry.notification = nInfo;

                    // Example with 50 entries: index 0 is removed and reported, the size drops to
                    // 49, and the new entry goes in at index 49 and is reported there.
                    switch (orientation) {
                        case 0:
                            if (notifications.size() >= 50) { // limit
                                notifications.remove(0);
                                getAdapter().notifyItemRemoved(0);
                            }
                            notifications.add(entry);
                            getAdapter().notifyItemInserted(notifications.size() - 1);
                            smoothScrollToPosition(notifications.size() - 1);
                            break;

                        case 1:
                            if (notifications.size() >= 50) { // limit
                                // Example with 50 entries: index 49 is removed, the size becomes
                                // 49, and notifyItemRemoved(49) reports the old last position.
                                notifications.remove(notifications.size() - 1);
                                getAdapter().notifyItemRemoved(notifications.size());
                            }
                            // Keeps the music control entry first by inserting the new entry just
                            // below it.
                            if (getMusicControlNotificationData() != null) {
                                notifications.add(1, entry);
                                getAdapter().notifyItemInserted(1);
                                smoothScrollToPosition(1);
                            } else {
                                notifications.add(0, entry);
                                getAdapter().notifyItemInserted(0);
                                smoothScrollToPosition(0);
                            }
                            break;
                    }
                } else {
                    // An existing key is moved to the newest position with its content replaced.
                    // notifyItemMoved animates the row and notifyItemChanged rebinds it with the
                    // new info.
                    int oldIndex = notifications.indexOf(entry);
                    notifications.remove(entry);

                    entry.notification = nInfo;
                    switch (orientation) {
                        case 0:
                            // The entry was just removed, so a list that held at most 50 entries
                            // is now at 49 or fewer and nothing is trimmed here.
                            if (notifications.size() >= 50) { // limit
                                notifications.remove(0);
                                getAdapter().notifyItemRemoved(0);
                            }
                            notifications.add(entry);
                            idx = notifications.indexOf(entry);
                            break;

                        case 1:
                            if (notifications.size() >= 50) { // limit
                                notifications.remove(notifications.size() - 1);
                                getAdapter().notifyItemRemoved(notifications.size());
                            }
                            if (getMusicControlNotificationData() != null) {
                                notifications.add(1, entry);
                                idx = 1;
                            } else {
                                notifications.add(0, entry);
                                idx = 0;
                            }
                            break;
                        default:
                            idx = 0;
                            break;
                    }

                    getAdapter().notifyItemMoved(oldIndex, idx);
                    getAdapter().notifyItemChanged(idx);

                    smoothScrollToPosition(idx);
                }
            } else if (mode == 0) {
                if (entry == null) {
                    entry = new BannerEntry(this);
                    entry.key = key;
                    entry.notification = nInfo;

                    // if there is no other notification, show it
                    if (notifications.size() == 0) {
                        switch (orientation) {
                            case 0:
                                notifications.add(entry);
                                getAdapter().notifyItemInserted(notifications.size() - 1);
                                smoothScrollToPosition(notifications.size() - 1);
                                break;

                            case 1:
                                notifications.add(0, entry);
                                getAdapter().notifyItemInserted(0);
                                smoothScrollToPosition(0);
                                break;
                        }
                    } else {
                        // A queued entry with the same key takes the update instead of a new one.
                        BannerEntry queued = null;
                        for (BannerEntry pending : pendingNotifications) {
                            // There is no break, so if the queue ever held two matches, the later
                            // one would take the update.
                            if (pending.key.equals(key)) queued = pending;
                        }
                        if (queued != null) {
                            queued.notification = nInfo;
                        } else {
                            // Drops the oldest queued entry to stay within 50.
                            if (pendingNotifications.size() >= 50) { // limit
                                pendingNotifications.remove(0);
                            }
                            pendingNotifications.add(entry);
                        }
                    }
                } else {
                    // Updates to the entry being displayed take effect immediately, even in mode
                    // 0, and this path applies no limit.
                    int oldIndex = notifications.indexOf(entry);
                    notifications.remove(entry);
                    entry.notification = nInfo;

                    switch (orientation) {
                        case 0:
                            notifications.add(entry);
                            idx = notifications.indexOf(entry);
                            break;

                        case 1:
                            notifications.add(0, entry);
                            idx = 0;
                            break;
                        default:
                            idx = 0;
                            break;
                    }

                    getAdapter().notifyItemMoved(oldIndex, idx);
                    getAdapter().notifyItemChanged(idx);
                    smoothScrollToPosition(idx);
                }
            }

            // trigger notification hidden
            if (!notificationListeners.isEmpty()) {
                for (NotificationStateListener listener : notificationListeners) {
                    listener.onNotificationHidden(nInfo);
                }
            }
            // trigger banner hidden
            if (!notificationListeners.isEmpty() && notifications.size() == 1) {
                for (NotificationStateListener listener : notificationListeners) {
                    listener.onBannerHidden();
                }
            }
        }
    }

    /**
     * Fills a BannerView from nInfo. reset runs first, so every setter below works from that reset
     * state; fields that are left empty leave their part as reset set it.
     */
    final void bindBanner(NotificationInfo nInfo, BannerView bannerView) {

        if (debugUi) {
            bannerView.findViewById(ViewIds.banner_pager).setBackgroundColor(BitmapHelper.randomColor());
        }

        bannerView.reset();

        // load information
        nInfo.load(context);

        bannerView.setMaxLines(PreferenceUtils.getNotificationMaxLines(context));

        // load title
        if (!TextUtils.isEmpty(nInfo.titleBigText)) {
            bannerView.setTitle(HtmlUtils.fromHtml(nInfo.titleBigText.toString()));
        } else if (!TextUtils.isEmpty(nInfo.titleText)) {
            bannerView.setTitle(HtmlUtils.fromHtml(nInfo.titleText.toString()));
        }

        // load text
        if (nInfo.messageTextLines != null && nInfo.messageTextLines.length > 0) { // Inbox style
            // A single line is shown when there is only one line, or when the grouping preference
            // is off, even if there are several lines.
            if (nInfo.messageTextLines.length == 1 || !PreferenceUtils.getBooleanPref(context, "pref_notification_group")) {
                // this is displayed as a single line

                String htmlText = HtmlUtils.fromHtml(nInfo.messageTextLines[0].toString()).toString();

                // Display last message for Whatsapp
                if (nInfo.packageName.equals("com.whatsapp")) {
                    htmlText = HtmlUtils.fromHtml(nInfo.messageTextLines[nInfo.messageTextLines.length - 1].toString()).toString();
                }

                // Split title and text on the non-breaking space separator
                int idx = htmlText.indexOf("\u00A0\u00A0 ");
                if (idx != -1) {
                    bannerView.setTitle(htmlText.substring(0, idx));
                    bannerView.setText(htmlText.substring(idx + 3));
                } else {
                    bannerView.setText(htmlText);
                }
            } else {
                // multiple line
                for (int j = 0; j < 5; ++j) {
                    if (j >= nInfo.messageTextLines.length) {
                        break;
                    }
                    bannerView.setTextLine(j, HtmlUtils.fromHtml(nInfo.messageTextLines[j].toString()));
                }
            }
        } else if (!TextUtils.isEmpty(nInfo.bigText)) { // Big style
            bannerView.setText(HtmlUtils.fromHtml(nInfo.bigText.toString()));
        } else if (!TextUtils.isEmpty(nInfo.messageText)) { // Normal style
            bannerView.setText(HtmlUtils.fromHtml(nInfo.messageText.toString()));
        }

        bannerView.setCount(nInfo.number);

        // load summary
        if (!TextUtils.isEmpty(nInfo.summaryText)) {
            bannerView.setSummary(HtmlUtils.fromHtml(nInfo.summaryText.toString()));
        } else if (!TextUtils.isEmpty(nInfo.subText)) {
            bannerView.setSummary(HtmlUtils.fromHtml(nInfo.subText.toString()));
        }

        // display actions
        if (!displayActions
                || !PreferenceUtils.getBooleanPref(context, "pref_display_actions")
                || !AppUtils.isLicensed(context)
                || nInfo.actions == null) {
            bannerView.setDisplayActions(false);
        } else {
            bannerView.setDisplayActions(true);
            // Clears the action views left from an earlier bind, so rebinding does not pile up
            // duplicates.
            bannerView.getActionsLayout().removeAllViews();
            for (int i = 0; i < nInfo.actions.length; i++) {
                BannerActionView actionView = new BannerActionView(context);
                actionView.setTitle(nInfo.actions[i].title);

                // Music controls show only the drawable icon; other actions show only their title.
                if (nInfo.musicControl) {
                    actionView.findViewById(ViewIds.icon).setVisibility(View.VISIBLE);
                    actionView.findViewById(ViewIds.title).setVisibility(View.GONE);

                    Drawable drawable = getResources().getDrawable(nInfo.actions[i].icon);
                    actionView.setIcon(BitmapHelper.drawableToBitmap(drawable));
                } else {
                    actionView.findViewById(ViewIds.icon).setVisibility(View.GONE);
                    actionView.findViewById(ViewIds.title).setVisibility(View.VISIBLE);
                }

                // Every action gets weight 1, so each takes an equal share of the row, a third
                // each for the three playback actions.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

                // Captured for each action, so every click listener sends its own action's intent.
                final PendingIntent pIntent = nInfo.actions[i].actionIntent;
                actionView.setOnClickListener(new BannerActionClickListener(this, nInfo, pIntent));

                bannerView.getActionsLayout().addView(actionView, params);
            }
        }

        // display timestamp
        if (nInfo.reminder && !TextUtils.isEmpty(nInfo.reminderInfo)) {
            bannerView.setTime(nInfo.reminderInfo);
        } else {
            bannerView.setTime(TimeFormatter.formatTimeOrDate(context, nInfo.when));
        }

        // register listeners
        bannerView.setOnClickListener(new BannerInfoClickListener(this, bannerView, nInfo));
        bannerView.setOnExpandedListener(new BannerSelectionListener(this, bannerView));
        bannerView.setOnLongClickListener(new BannerLongClickListener(this, bannerView, nInfo));
        bannerView.setOnIconClickListener(new BannerActionButtonClickListener(this, bannerView, nInfo));
        bannerView.setOnSwipeListener(new BannerSwipeListener(this, nInfo));

        // apply theme
		bannerView.applyStyle(theme);

		// Runs after the content, actions and style are set, and acts on the finished view.
		NotificationPrivacy.applyPrivacy(context, nInfo, bannerView);

        // Pairs the info with its view for the icon task, since the view may later be bound to
        // other data.
        BannerItemData bannerData = new BannerItemData(this);
        bannerData.notification = nInfo;
        bannerData.bannerView = bannerView;

        if (swipeRightToOpen) {
            bannerView.setSwipeRightToOpen(true);
        }

        // load in background
        IconLoadTask task = new IconLoadTask(this);
        task.execute(bannerData);
    }


    /**
     * The one divider decoration this view owns; it is kept so refreshDecoration can remove it
     * before adding a new one.
     */
    private BannerItemDecoration decoration;

    /**
     * Replaces the decoration of the previous theme. A divider height of 0 adds none.
     */
    private void refreshDecoration() {
        if (decoration != null) {
            removeItemDecoration(decoration);
            decoration = null;
        }
        if (theme.dividerHeight != 0) {
            ShapeDrawable divider = new ShapeDrawable();
            divider.getPaint().setColor(theme.dividerColor);
            divider.setIntrinsicHeight(theme.dividerHeight);
            decoration = new BannerItemDecoration(context, 1, divider, theme.dividerPadding);
            addItemDecoration(decoration);
        }
    }

    /**
     * If the key is not displayed, nothing happens: no queue promotion and no callbacks.
     */
    public void removeNotification(NotificationInfo info) {
        if (info != null) {
            String key = info.getKey(); // handle or not group of notifications
            if (!groupNotifications) {
                key = info.getUniqueKey();
            }

            BannerEntry entry = findNotification(key);
            if (entry != null) {
                int i = notifications.indexOf(entry);
                notifications.remove(entry);
                getAdapter().notifyItemRemoved(i);

                // Promotes the oldest queued entry. addNotification runs before remove(0), so that
                // entry is still in the queue while it is being added.
                if (!pendingNotifications.isEmpty()) {
                    NotificationInfo newNotification = pendingNotifications.get(0).notification;
                    addNotification(newNotification);
                    pendingNotifications.remove(0);
                }

                // trigger notification shown
                if (!notificationListeners.isEmpty()) {
                    for (NotificationStateListener listener : notificationListeners) {
                        listener.onNotificationShown(info);

                        // trigger banner shown
                        if (notifications.isEmpty() && pendingNotifications.isEmpty()) {
                            listener.onBannerShown();
                        }
                    }
                }
            }
        }
    }

    /**
     * The key is used exactly as given. Unlike removeNotification, this promotes no queued entry
     * and calls no listeners.
     */
    public void removeNotificationByKey(String key) {
        BannerEntry entry = findNotification(key);
        if (entry != null) {
            int i = notifications.indexOf(entry);
            notifications.remove(entry);
            getAdapter().notifyItemRemoved(i);
        } else {
            Logger.logWarn(TAG, "Failed to find notification with key : " + key);
        }
    }

    /**
     * A music control entry survives only at index 0. The list object is replaced, and callbacks
     * fire only if the list was non-empty. The queue is emptied in every case.
     */
    public void clearNotifications() {
        if (!notifications.isEmpty()) {
            // check if music control notification is displayed to keep it
            if (notifications.get(0).notification.musicControl) {
                BannerEntry entry = notifications.get(0);
                notifications = new ArrayList<BannerEntry>();
                notifications.add(entry);
            } else {
                notifications = new ArrayList<BannerEntry>();
            }

            getAdapter().notifyDataSetChanged();

            // trigger banner shown: nothing is left but a music control entry at most
            if (!notificationListeners.isEmpty()) {
                for (NotificationStateListener listener : notificationListeners) {
                    listener.onBannerShown();
                }
            }
        }

        if (!pendingNotifications.isEmpty()) {
            pendingNotifications.clear();
        }
    }

    /**
     * Returns the first displayed entry with an equal key, or null; queued entries are not
     * searched.
     */
    public BannerEntry findNotification(String key) {
        for (BannerEntry entry : notifications) {
            if (entry.key.equals(key)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Unregisters the listener attached in onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            NotificationListenerService service = ServiceStatus.getNotificationListenerService();
            if (service != null) {
                service.removeListener(serviceListener);
            }
        } else if (accessibilityListener != null) {
            if (ServiceStatus.getAccessibilityService() != null) {
                ServiceStatus.getAccessibilityService().removeListener(accessibilityListener);
            }
        }
    }

    public void addNotificationListener(NotificationStateListener listener) {
        notificationListeners.add(listener);
    }

    public void setOnSwipeListener(NotificationEventListener listener) {
        this.swipeListener = listener;
    }

    public void setOnClickListener(NotificationViewListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnActionClickListener(OnNotificationActionListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public boolean hasNoNotifications() {
        return notifications.isEmpty();
    }

    /**
     * Affects only keys computed after the change. Entries already listed keep the key they were
     * added with, so a later lookup under the other scheme misses them.
     */
    public void setGroup(boolean value) {
        groupNotifications = value;
    }

    public void setHandleSystemNotifications(boolean value) {
        handleSystemNotifications = value;
    }

    public BannerStyle getTheme() {
        return theme;
    }

    /**
     * Dividers change at once. The banner style comes from bindBanner, so each banner takes the
     * new theme when it is next bound.
     */
    public void setTheme(BannerStyle theme) {
        this.theme = theme;
        refreshDecoration();
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Affects only later inserts; existing entries keep their positions.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Height is the sum of the children's measured heights, with the dividers' offsets, plus
        // padding, capped by the spec size and by a preference percentage of the screen.
        int measuredWidth = MeasureSpec.getSize(widthSpec);
        int measuredHeight = MeasureSpec.getSize(heightSpec);

        int paneHeight = 0;
        // Only attached children are counted. Example: if 3 rows of 200 px with their decoration
        // are laid out, paneHeight is 600 no matter how long the list is.
        for (int i = 0; i < getChildCount(); i++) {
            View pane = getChildAt(i);
            paneHeight += getLayoutManager().getDecoratedMeasuredHeight(pane);
        }

        int height = getPaddingBottom() + paneHeight + getPaddingTop();

        if (height > measuredHeight) {
            height = measuredHeight;
        }

        // ensure we don't exceed our max height
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: a 1920 px screen with the preference at 40 gives (int)(1920 * 0.4) = 768.
        int maxPossibleHeight = (int) (metrics.heightPixels
                * (PreferenceUtils.getIntPref(context, "pref_banner_maxheight") / 100f));

        if (height > maxPossibleHeight) {
            height = maxPossibleHeight;
        }

        // call size listener
        if (height != 0 && lastHeight != 0 && height != lastHeight) {
            if (viewResizeListener != null) {
                viewResizeListener.onPositionChanged(height);
            }
        }

        if (height != 0) {
            lastHeight = height;
        }

        // When limitHeight is false, the default measurement is used, though lastHeight and the
        // listener were still updated above.
        if (height != 0 && limitHeight) {
            setMeasuredDimension(measuredWidth, height);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    public void setLimitHeight(boolean value) {
        limitHeight = value;
    }

    private PositionListener viewResizeListener;
    public void setOnViewResizeListener(PositionListener viewResizeListener) {
        this.viewResizeListener = viewResizeListener;
    }

    public void setDebugUi(boolean value) {
        debugUi = value;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Cleared before the check, so the ACTION_UP event itself goes to the normal handling.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            overscrolling = false;
        }

        // let the parent intercept touches while a notification is overscrolled
        if (overscrolling) {
            // The event is consumed here, and the parent is allowed to intercept the rest of the
            // gesture.
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        }

        return super.onTouchEvent(ev);
    }

    public void setOverscrolling(boolean value) {
        overscrolling = value;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Switching mode does not move entries between the displayed list and the queue.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns the live list, not a copy; it is replaced by clearNotifications.
     */
    public List<BannerEntry> getNotificationData() {
        return notifications;
    }

    EnabledChangeListener bannerExpandedListener;

    public void setOnBannerExpandedListener(EnabledChangeListener bannerExpandedListener) {
        this.bannerExpandedListener = bannerExpandedListener;
    }

    public void setDisplayActions(boolean value) {
        displayActions = value;
    }

    /**
     * Each displayed entry of the package adds its number, or 1 when number is 0. Example: numbers
     * 3 and 0 give 4. The total is capped at 99, and queued entries are not counted.
     */
    public int countByPackage(String packageName) {
        int res = 0;
        for (BannerEntry bEntry : notifications) {
            if (packageName.equals(bEntry.notification.packageName)) {
                if (bEntry.notification.number != 0) {
                    res += bEntry.notification.number;
                } else {
                    res += 1;
                }
            }
        }
        if (res > 99) {
            res = 99;
        }
        return res;
    }

    public void setSwipeRightToOpen(boolean value) {
        swipeRightToOpen = value;
    }
}
