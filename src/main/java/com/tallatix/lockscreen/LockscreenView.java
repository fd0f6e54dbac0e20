/*
 * Builds the lockscreen from one inflated layout: a swipeable banner list, a clock view, an unlock
 * view and a status bar view. The clock and unlock views are each chosen through AppUtils between
 * slide-lock and locker-pro variants. The banner list is set up first because the clock and unlock
 * setup hook into its recycler view. Hosting code drives the lifecycle through start and stop,
 * uses resume to refresh preferences and visuals, and uses reset and resumeViews to pause and
 * resume the clock and unlock children.
 */
package com.tallatix.lockscreen;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tallatix.AppUtils;
import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.view.BannerStyle;
import com.tallatix.view.StatusBarView;
import com.tallatix.view.SwipeableBannerList;
import com.tallatix.view.SwipeableBannerListIndicator;

public class LockscreenView extends FrameLayout {

    private static final String TAG = LockscreenView.class.getName();
    
    private LockscreenUnlockView unlockView;

    SwipeableBannerList bannerList;
    LockscreenClockView clockView;
    boolean inactive = false;
    private StatusBarView statusBarView;
    
    Context context;

    public LockscreenView(Context context) {
        this(context, null);
    }

    public LockscreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Lookups by id work only after the inflate call. The init order matters because
     * initClockView, and the locker-pro branch of initUnlockView, both use bannerList's recycler
     * view.
     */
    public LockscreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.view_lockscreen, this, true);

        initBannerList();
        initClockView();
        initUnlockView();
        statusBarView = (StatusBarView) findViewById(ViewIds.lockscreen_status_bar_view);
    }

    /**
     * Loads the banner list and starts both children, then runs resume, which loads the list a
     * second time after applying the swipe preference. The clock was also started once already in
     * initClockView.
     */
    public void start() {
		bannerList.getBannerRecyclerView().loadLockscreen();

        clockView.start();
        unlockView.start();
        resume();
    }

    /**
     * Counterpart of start. It releases the clock, stops the unlock view and unregisters the
     * status bar's receivers.
     */
    public void stop() {
        clockView.release();
        unlockView.stop();
        statusBarView.unregisterReceivers();
    }

    public void pause() {

    }

    /**
     * Reads the swipe-right-to-open preference on every call, so a changed setting takes effect
     * the next time the lockscreen resumes. It also resets the clock indicator and the date to
     * their resting alpha.
     */
    public void resume() {
        bannerList.getBannerRecyclerView().setSwipeRightToOpen(PreferenceUtils.getBooleanPref(context, "pref_lockscreen_swiperighttoopen"));
        bannerList.getBannerRecyclerView().loadLockscreen();

        setClockIndicatorVisible(false);
        clockView.refresh();
        statusBarView.refreshVisibility();
    }

    public void resumeViews() {
        clockView.resume();
        unlockView.resume();
    }

    /**
     * Returns the banner list to its first item and pauses both children. resumeViews undoes the
     * pausing but not the scroll.
     */
    public void reset() {
        bannerList.getBannerRecyclerView().scrollToPosition(0);
        clockView.pause();
        unlockView.pause();
    }

    private void initBannerList() {
        bannerList = (SwipeableBannerList) this.findViewById(ViewIds.swipeableBannerList);
        bannerList.setClearSystemNotifications(true);
        SwipeableBannerListIndicator listIndicator = (SwipeableBannerListIndicator) findViewById(ViewIds.swipeableBannerListIndicator);
        listIndicator.bindList(bannerList);

        bannerList.getBannerRecyclerView().setTheme(BannerStyle.getTheme(context));

        bannerList.getBannerRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        bannerList.getBannerRecyclerView().setOrientation(1);
        bannerList.getBannerRecyclerView().setVerticalFadingEdgeEnabled(true);

    }

    private void initUnlockView() {
        // The haptic preference is applied to the bottom container that holds the unlock view, not
        // to the unlock view itself.
        boolean vibrate = PreferenceUtils.getBooleanPref(context, "pref_sound_vibrate_haptic");
        FrameLayout bottomContainer = ((FrameLayout) findViewById(ViewIds.lockscreen_bottom));
        if (AppUtils.isSlideLock(context)) {
            unlockView = new SlideLockUnlockView(context);
        } else {
            if (AppUtils.isLockerPro(context)) {
                unlockView = new LockerProUnlockView(context);
                ((LockerProUnlockView) unlockView).getShortcutPanel().setBannerRecyclerView(bannerList.getBannerRecyclerView());
            }
        }
        unlockView.clearAnimation();
        // Clearing first leaves this unlock view as the container's only child, dropping anything
        // the layout placed there.
        bottomContainer.removeAllViews();
        bottomContainer.addView(unlockView);
        bottomContainer.setHapticFeedbackEnabled(vibrate);
        final String unlockstr = PreferenceUtils.getStringPref(context,
                "pref_lockscreen_unlock_text");
        // An empty or missing preference leaves the text that the unlock layout came with.
        if (!TextUtils.isEmpty(unlockstr)) {
            unlockView.setText(unlockstr);
        }
    }

    /**
     * Locker-pro clocks get a clear-button listener built around this view. The banner expand
     * listener is attached here for both variants.
     */
    private void initClockView() {
        FrameLayout clockContainer = (FrameLayout) findViewById(ViewIds.lockscreen_clock);
        if (AppUtils.isSlideLock(context)) {
            clockView = new SlideLockClockView(context);
        } else {
            clockView = new LockerProClockView(context);
            ((LockerProClockView) clockView).setOnClearButtonClickedListener(new LockscreenExpandClickListener(
                    LockscreenView.this));
        }
        // The clock fills its container and is centred within it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        clockContainer.addView(clockView, layoutParams);
        bannerList.getBannerRecyclerView().setOnBannerExpandedListener(new LockscreenExpandChangeListener(this));
        clockView.start();
    }

    /**
     * Fades the date layout to transparent over 100 ms, then hands off to
     * IndicatorFadeInAnimation. The method is package-private, so it can be reached only from this
     * package.
     */
    final void hideDateLayout() {
        ViewCompat.animate(clockView.findViewById(ViewIds.lockscreen_date_layout))
                .alpha(0).setDuration(100)
                .setListener(new IndicatorFadeInAnimation(this)).start();
    }

    /**
     * With true, the expand indicator fades to transparent over 100 ms and then
     * DateFadeInAnimation runs. With false, both are set at once, indicator hidden and date fully
     * shown, which is what resume relies on.
     */
    final void setClockIndicatorVisible(boolean visible) {
        if (visible) {
            ViewCompat
                    .animate(clockView.findViewById(ViewIds.lockscreen_clock_expand_indicator))
                    .alpha(0).setDuration(100)
                    .setListener(new DateFadeInAnimation(this)).start();
        } else {
            clockView.findViewById(ViewIds.lockscreen_clock_expand_indicator)
                    .setAlpha(0);
            clockView.findViewById(ViewIds.lockscreen_date_layout).setAlpha(1);
        }
    }

    public SwipeableBannerList getSwipeableBannerList() {
        return bannerList;
    }

    public LockscreenClockView getClockView() {
        return clockView;
    }

    public LockscreenUnlockView getUnlockView() {
        return unlockView;
    }

}
