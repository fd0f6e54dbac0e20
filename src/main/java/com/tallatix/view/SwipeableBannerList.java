/*
 * A vertical pager presents a list of notification banners, and swiping between its pages is used
 * to dismiss them. The orientation, taken from the XML attribute or setOrientation, decides which
 * page index the pager starts on and returns to: index 1 for swipe-down (2) and index 0 for
 * swipe-up (1). setupPages rebuilds the adapter and page-change listener from this instance and
 * the orientation, so any change to orientation or page count goes through it. clearNotifications
 * resets to that start page, optionally cancels system notifications and deletes reminders, then
 * empties the list and notifies the clear listener.
 */
package com.tallatix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tallatix.LayoutIds;
import com.tallatix.StyleableIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.reminder.ReminderDatabase;
import com.tallatix.service.NotificationListenerService;
import com.tallatix.service.ServiceStatus;
import com.tallatix.lockscreen.NotificationCache;
import com.tallatix.system.DeviceUtils;
import com.tallatix.NotificationInfo;

public class SwipeableBannerList extends ToggleVerticalViewPager {

    final static String TAG = SwipeableBannerList.class.getName();

    public DismissListener clearListener;
    public SwipeDoneListener swipeListener;
    
    SwipePageListener scrollListener;

    BannerRecyclerView bannerRecyclerView;
    /**
     * SwipeableBannerListIndicator sets this to false when it binds to the list.
     */
    boolean clearOnSwipe = true;
    // 2: swipe down to dismiss, 1: swipe up to dismiss
    private int orientation = 2;
    /**
     * 1 in single-page mode and 2 otherwise, set by setSinglePage just before the pages are
     * rebuilt.
     */
    int pageCount = 2;
    /**
     * When false, clearNotifications only empties the local list and touches neither system
     * notifications nor reminders.
     */
    private boolean clearSystemNotifications = false;

    private Context context;

    public SwipeableBannerList(Context context, AttributeSet attrs)
    {
	super(context, attrs);
	this.context = context;

	// parse attribute orientation
	TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SwipeableBannerList);

	// Only attributes actually present in XML are visited, so an absent orientation keeps the
	// default of 2.
	final int N = a.getIndexCount();
	for(int i = 0; i < N; ++i)
	{
	    int attr = a.getIndex(i);
	    if(attr == StyleableIds.SwipeableBannerList_orientation)
	    {
		String key = a.getString(attr);
		if(key.equals("swipe_down_to_dismiss"))
		{
		    orientation = 2;
		}
		else if(key.equals("swipe_up_to_dismiss"))
		{
		    orientation = 1;
		}
		else
		{
		    // Any other orientation string makes construction fail.
		    throw new IllegalArgumentException("Invalid orientation");
		}
	    }
	}
	a.recycle();

	// create list as first page
	LayoutInflater inflater = LayoutInflater.from(context);
	// Inflated without a parent, so it is not attached to the view tree at this point.
	bannerRecyclerView = (BannerRecyclerView) inflater.inflate(LayoutIds.view_bannerrecyclerview_with_scrollbars, null);
	bannerRecyclerView.setLimitHeight(false);
	bannerRecyclerView.addNotificationListener(new SwipeEnabledListener(this));
	// Uses the orientation just resolved from the attributes.
	setupPages(orientation);
    }

    private void setupPages(int orientation)
    {
	// A new adapter is created on each call so the current orientation and page count take effect.
	setAdapter(new BannerListPagerAdapter(this, orientation));
	if(orientation == 2)
	{
	    setCurrentItem(1);
	}
	else
	{
	    setCurrentItem(0);
	}
	// The listener is recreated too, so it always carries the current orientation.
	setOnPageChangeListener(new BannerListPageChangeListener(this, orientation));
	setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void clearNotifications()
    {
	// Jumps back to the start page without animation before clearing.
	if(orientation == 2)
	{
	    setCurrentItem(1, false);
	}
	else
	{
	    setCurrentItem(0, false);
	}
	if(clearSystemNotifications)
	{
	    // On Jelly Bean MR2 or later with grouping enabled, each entry is cancelled through the
	    // listener service. That service is fetched per entry, and the entry is skipped when it is
	    // null. Otherwise the whole cache is cleared at once.
	    if(DeviceUtils.isJellyBeanMr2OrLater() && PreferenceUtils.getBooleanPref(context, "pref_notification_group"))
	    {
		// cancel each notification in group
		for(BannerEntry be : bannerRecyclerView.getNotificationData())
		{
		    NotificationListenerService notificationService = ServiceStatus.getNotificationListenerService();
		    if(notificationService != null)
		    {
			notificationService.cancelGroupedNotification(be.notification);
		    }
		}
	    }
	    else
	    {
		// cancel all notifications
		NotificationCache.clearNotifications();
	    }

	    // delete all reminders
	    for(BannerEntry bannerEntry : bannerRecyclerView.getNotificationData())
	    {
		// Reminder entries are removed from the database by their unique key, which is opened and
		// closed for each one.
		NotificationInfo ni = bannerEntry.notification;
		if(ni.reminder)
		{
		    ReminderDatabase reminderDb = ReminderDatabase.getInstance(context);
		    reminderDb.open();
		    reminderDb.deleteReminder(ni.getUniqueKey());
		    reminderDb.close();
		}
	    }
	}
	// The local list is emptied whether or not system notifications were cleared, and full opacity
	// is restored.
	bannerRecyclerView.clearNotifications();
	bannerRecyclerView.setAlpha(1.0f);
	if(clearListener != null)
	{
	    clearListener.onDismissed();
	}
    }

    public void setSinglePage(boolean singlePage)
    {
	// Rebuilding the pages afterwards is what applies the new count.
	pageCount = singlePage ? 1 : 2;
	setupPages(orientation);
    }

    public int getOrientation()
    {
	return orientation;
    }

    public void setOrientation(int orientation)
    {
	this.orientation = orientation;
	// Detaches the old adapter before setupPages installs one built for the new orientation.
	setAdapter(null);
	setupPages(orientation);
    }

    public BannerRecyclerView getBannerRecyclerView()
    {
	return bannerRecyclerView;
    }

    public void setOnClearListener(DismissListener listener)
    {
	clearListener = listener;
    }
    
    public void setOnScrollListener(SwipePageListener listener)
    {
        scrollListener = listener;
    }

    public void setClearSystemNotifications(boolean clear)
    {
	clearSystemNotifications = clear;
    }

    public void setClearOnSwipe(boolean clear)
    {
	clearOnSwipe = clear;
    }

    public void setOnSwipeListener(SwipeDoneListener listener)
    {
	swipeListener = listener;
    }

}
