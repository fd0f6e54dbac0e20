/*
 * Hosts the lockscreen: inflates a container and puts a LockscreenView into a vertical or
 * horizontal pager over a wallpaper. It routes banner events, swipes and PIN or pattern input
 * toward unlocking. The constructor builds everything once, then the owner drives startLockscreen,
 * pauseLockscreen, resumeLockscreen and stopLockscreen, and screen on and off events arrive
 * through a ScreenStateReceiver listener registered at start. loadPreferences caches preference
 * flags and securityMode on each resume. Work that must wait for security is kept in closeAction,
 * which unlock runs without animation and resume drops. Subclasses define dismissal through
 * onLockscreenDismissed.
 */
package com.tallatix.lockscreen;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.tallatix.AnimResources;
import com.tallatix.AppUtils;
import com.tallatix.LayoutIds;
import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.reminder.ReminderDatabase;
import com.tallatix.service.NotificationListenerService;
import com.tallatix.service.ServiceStatus;
import com.tallatix.sound.VibrationUtils;
import com.tallatix.system.DeviceUtils;
import com.tallatix.system.ProximityWakeLockManager;
import com.tallatix.system.ScreenStateListener;
import com.tallatix.system.ScreenStateReceiver;
import com.tallatix.util.DowntimeChecker;
import com.tallatix.util.InfoBarHelper;
import com.tallatix.util.Logger;
import com.tallatix.view.PINView;

public abstract class SlidingLockscreenView extends FrameLayout {

    static final String TAG = SlidingLockscreenView.class.getName();
    Context context;
    LockscreenView lockscreenView;
    ImageView wallpaperView;
    /**
     * Deferred work such as OpenCameraRunnable or LaunchShortcutRunnable, stored while the unlock
     * page is shown. unlock(false) runs it after onLockscreenDismissed, and resumeLockscreen
     * resets it to null.
     */
    Runnable closeAction;
    /**
     * Only the pager matching vertical is assigned by setupPagers; the other stays null, so code
     * touching a pager has to check the orientation first.
     */
    LockscreenVerticalViewPager verticalPager;
    LockscreenHorizontalViewPager horizontalPager;
    private RelativeLayout cameraShortcutLayout;
    private WallpaperManager wallpaperManager;
    private ScreenStateListener listener;
    /**
     * Set by pauseLockscreen and cleared by resumeLockscreen; other code reads it only through
     * isPaused.
     */
    private boolean paused = false;
    /**
     * Stays NONE until loadPreferences reads the stored type. NONE makes requestUnlock and the
     * swipe actions skip the unlock page.
     */
    SecurityType securityMode = SecurityType.NONE;

    /**
     * These three flags are refreshed from preferences by loadPreferences on each resume; the
     * public setters can override them until the next resume.
     */
    boolean disableCameraShortcut = false;
    boolean swapSlideDirection = false;
    boolean hapticFeedback = false;
    /**
     * Tracks whether the dim overlay has been faded in, so repeated show or hide calls do not
     * restart the fade.
     */
    boolean notificationDimmed = false;
    /**
     * Fixed at construction. It selects the vertical pager, LockerProUnlockView shortcut handling
     * and single-page banners, and it hides the camera shortcut.
     */
    boolean vertical = false;

    NotificationInfo lastNotification;

    public SlidingLockscreenView(Context context,
                                 AttributeSet attrs,
                                 int defStyle,
                                 boolean vertical) {
        super(context, attrs, defStyle);
        this.context = context;
        this.vertical = vertical;
        wallpaperManager = WallpaperManager.getInstance(context);
        // The container must be inflated into this view before initViews, which looks up the
        // wallpaper view, camera shortcut and pagers by id inside it.
        LayoutInflater.from(context).inflate(
                LayoutIds.lockscreen_slidelock_container, this);

        // The beta label is added right after inflation, so this FrameLayout draws it above the
        // inflated container.
        addBetaLabel();
        initViews();
        // The info bar text depends on which app variant is running; both calls key the bar by
        // this class name.
        if (AppUtils.isLockerPro(context)) {
            InfoBarHelper.show(context, SlidingLockscreenView.class.getName(), this, context.getString(StringIds.lockscreen_info_lockerpro));
        } else {
            InfoBarHelper.show(context, SlidingLockscreenView.class.getName(), this, context.getString(StringIds.lockscreen_info));
        }
    }

    /**
     * Without an orientation argument the lockscreen is horizontal.
     */
    public SlidingLockscreenView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, false);
    }

    public SlidingLockscreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLockscreenView(Context context) {
        this(context, null);
    }

    public SlidingLockscreenView(Context context, boolean vertical) {
        this(context, null, 0, vertical);
    }

    /**
     * The reset flag is only logged; every call reapplies the wallpaper setting in the same way.
     */
    private void refreshWallpaper(boolean reset) {
        Logger.logDebug(TAG, "refreshWallpaper, resuming : "
                + reset);
        applyWallpaperSetting();
    }

    /**
     * The cached custom wallpaper is used only when the preference is on and the cache holds one;
     * every other case shows the system wallpaper.
     */
    private void applyWallpaperSetting() {
        if (PreferenceUtils.getBooleanPref(context,
                "pref_lockscreen_wallpaper_enable")) {
            if (WallpaperCache.hasWallpaper(context)) {
                setWallpaper(WallpaperCache.loadWallpaper(context));
            } else {
                loadSystemWallpaper();
            }
        } else {
            loadSystemWallpaper();
        }
    }

    /**
     * Falls back to the built-in wallpaper when the current system wallpaper drawable is null; if
     * both are null, setWallpaper clears the image view.
     */
    private void loadSystemWallpaper() {
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        if (wallpaperDrawable != null) {
            setWallpaper(wallpaperDrawable);
        } else {
            wallpaperDrawable = wallpaperManager.getBuiltInDrawable();
        }
        setWallpaper(wallpaperDrawable);
    }

    /**
     * Center crop scales the image to cover the whole view and trims the overflow; a null drawable
     * clears the image.
     */
    private void setWallpaper(Drawable drawable) {
        if (drawable != null) {
            wallpaperView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            wallpaperView.setImageDrawable(drawable);
        } else {
            wallpaperView.setImageDrawable(null);
        }
    }

    /**
     * Bitmap counterpart used for cached custom wallpapers, with the same null handling.
     */
    private void setWallpaper(Bitmap bitmap) {
        if (bitmap != null) {
            wallpaperView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            wallpaperView.setImageBitmap(bitmap);
        } else {
            wallpaperView.setImageBitmap(null);
        }
    }

    /**
     * lockscreenView is created first because setupNotificationBanners reaches into it.
     * wallpaperView must be found before refreshWallpaper writes to it.
     */
    private void initViews() {
        lockscreenView = new LockscreenView(context);
        // In vertical mode the unlock view is cast to LockerProUnlockView, which throws
        // ClassCastException for any other type. Long presses on shortcut slots go to
        // ShortcutSlotClickListener.
        if (vertical) {
            ((LockerProUnlockView) lockscreenView.getUnlockView()).setOnShortcutLongClickListener(new ShortcutSlotClickListener(this));
        }

        wallpaperView = (ImageView) findViewById(ViewIds.lockscreen_background);
        cameraShortcutLayout = (RelativeLayout) findViewById(ViewIds.lockscreen_camera_shortcut_layout);

        // The camera shortcut layout is removed from layout in vertical mode.
        if (vertical)
            cameraShortcutLayout.setVisibility(GONE);


        setupPagers();
        refreshWallpaper(true);
        setupNotificationBanners();
    }

    /**
     * The grouping preference sets both whether the banner list handles system notifications and
     * whether banners are grouped, so the two always receive the same value here.
     */
    private void setupNotificationBanners() {
        if (!PreferenceUtils.getBooleanPref(context, "pref_notification_group")) {
            lockscreenView.getSwipeableBannerList().getBannerRecyclerView().setHandleSystemNotifications(false);
        } else {
            lockscreenView.getSwipeableBannerList().getBannerRecyclerView().setHandleSystemNotifications(true);
        }
        lockscreenView.getSwipeableBannerList().getBannerRecyclerView().setGroup(PreferenceUtils.getBooleanPref(context, "pref_notification_group"));
        // Vertical mode passes orientation 1 and a single page to the banner list.
        if (vertical) {
            lockscreenView.getSwipeableBannerList().setOrientation(1);
            lockscreenView.getSwipeableBannerList().setSinglePage(true);
        }
        lockscreenView.getSwipeableBannerList().getBannerRecyclerView().addNotificationListener(new LockscreenListener(this));
        lockscreenView.getSwipeableBannerList().setOnSwipeListener(new ClearInfoListener(this));
        lockscreenView.getSwipeableBannerList().getBannerRecyclerView().setOnSwipeListener(new SwipeOpenListener(this));
        lockscreenView.getSwipeableBannerList().getBannerRecyclerView().setOnClickListener(new BannerGestureListener(this));
        lockscreenView.getSwipeableBannerList().getBannerRecyclerView().setOnActionClickListener(new NotificationLaunchListener(this));
    }

    private void prepareLock() {
    }

    /**
     * Pages are 0, 1 and 2, with 1 the resting page set by setupPagers and resumeLockscreen.
     * Without swap, the vertical pager goes to page 0 when lock is false and to page 2 when it is
     * true, and the horizontal pager always goes to 0. With swap, both go to page 2. For example,
     * swipeDownAction in vertical mode without swap passes true and lands on page 2.
     */
    final void slideToUnlockPage(boolean lock) {
        if (!swapSlideDirection)
            if (vertical)
                if (!lock)
                    verticalPager.setCurrentItem(0, true);
                else
                    verticalPager.setCurrentItem(2, true);
            else
                horizontalPager.setCurrentItem(0, true);
        else if (vertical)
            verticalPager.setCurrentItem(2, true);
        else
            horizontalPager.setCurrentItem(2, true);
    }

    /**
     * Subclass hook run by unlock(false) before the stored close action.
     */
    public abstract void onLockscreenDismissed();

    /**
     * Removes the banner first, then the backing record. Reminders are deleted from
     * ReminderDatabase by unique key, and other notifications are cancelled through the listener
     * service if one is available; otherwise only the banner goes.
     */
    public void dismissNotification(NotificationInfo n) {
        lockscreenView.getSwipeableBannerList().getBannerRecyclerView().removeNotification(n);
        if (n.reminder) {
            ReminderDatabase db = ReminderDatabase.getInstance(context);
            // The database is opened and closed around the single delete.
            db.open();
            db.deleteReminder(n.getUniqueKey());
            db.close();
        } else {
            NotificationListenerService service = ServiceStatus
                    .getNotificationListenerService();
            if (service != null)
                service.cancelGroupedNotification(n);
        }
    }

    /**
     * Inflates a new security layout on every call and attaches UnlockOnValidCodeListener and
     * UnlockOnValidPatternListener. It then shows only the input that matches securityMode. Hidden
     * inputs are INVISIBLE rather than GONE, so both keep their space in the layout.
     */
    final View getSecurityView() {
        View view = LayoutInflater.from(context).inflate(
                LayoutIds.lockscreen_security, null);
        PINView pinView = (PINView) view.findViewById(ViewIds.pinview);
        pinView.setOnValidCodeListener(new UnlockOnValidCodeListener(this));

        LockPatternScreenView patternView = (LockPatternScreenView) view
                .findViewById(ViewIds.lockpatternview);
        // Stealth mode is on whenever the pattern-visible preference is off.
        patternView.getLockPatternView().setInStealthMode(
                !PreferenceUtils.getBooleanPref(context,
                        "pref_lockscreen_pattern_visible"));
        patternView.setOnValidPatternListener(new UnlockOnValidPatternListener(this));

        switch (securityMode) {
            case PIN:
                patternView.setVisibility(View.INVISIBLE);
                pinView.setVisibility(View.VISIBLE);
                String pin = SecurityType.getPin(context);
                // An empty stored PIN leaves the PIN view without a valid code.
                if (!pin.isEmpty())
                    pinView.setValidCode(pin);
                break;
            case PATTERN:
                pinView.setVisibility(View.INVISIBLE);
                patternView.setVisibility(View.VISIBLE);
                String pattern = SecurityType.getPattern(context);
                if (!pattern.isEmpty())
                    patternView.setValidPattern(pattern);
                break;
            case NONE:
                pinView.setVisibility(View.INVISIBLE);
                patternView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Each call creates a new page listener and adapter and attaches them to the pager for the
     * current orientation. The pager starts at the middle page 1, so pages 0 and 2 are reachable
     * by swiping either way. resumeLockscreen calls this again and replaces the earlier adapter.
     */
    private void setupPagers() {
        LockscreenPageListener listener = new LockscreenPageListener(this);
        LockscreenPagerAdapter adapter = new LockscreenPagerAdapter(this);
        if (vertical) {
            verticalPager = (LockscreenVerticalViewPager) findViewById(ViewIds.lockscreen_pager_vertical);
            verticalPager.setOnPageChangeListener(listener);
            verticalPager.setAdapter(adapter);
            verticalPager.setCurrentItem(1);
        } else {
            horizontalPager = (LockscreenHorizontalViewPager) findViewById(ViewIds.lockscreen_pager_horizontal);
            horizontalPager.setOnPageChangeListener(listener);
            horizontalPager.setAdapter(adapter);
            horizontalPager.setCurrentItem(1);
        }
    }

    /**
     * With security, this slides to the unlock page and stores OpenCameraRunnable as the
     * close action. Without security it opens the camera directly. If that throws, the lockscreen
     * is removed and the error is logged.
     */
    final void swipeUpAction() {
        if (securityMode != SecurityType.NONE) {
            slideToUnlockPage(false);
            // The close action is stored after sliding; unlock(false) runs it after dismissal, and
            // resumeLockscreen drops it if the lockscreen resumes first.
            setCloseAction(new OpenCameraRunnable(this));
        } else {
            try {
                DeviceUtils.openCamera(context);
            } catch (final Exception e) {
                LockscreenManager.removeLockscreen(context);
                Crashlytics.logException(e);
                Logger.logError(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Vertical mode only, since it relies on LockerProUnlockView and verticalPager. With no
     * shortcut selected, the pager snaps back to page 1. With security, the shortcut waits behind
     * the unlock page through LaunchShortcutRunnable. Without security, it launches and then
     * unlocks with animation.
     */
    final void swipeDownAction() {
        if (!TextUtils.isEmpty(((LockerProUnlockView) lockscreenView.getUnlockView()).getCurrentShortcut())) {
            if (securityMode != SecurityType.NONE) {
                slideToUnlockPage(true);
                setCloseAction(new LaunchShortcutRunnable(this));
            } else {
                launchShortcut();
                // Without security the shortcut launches right away, before the fade starts,
                // instead of being deferred as on the secured path.
                unlock(true);
            }
        } else
            verticalPager.setCurrentItem(1, true);
    }

    /**
     * Launches the current shortcut of the LockerProUnlockView through DeviceUtils.launchApp. Any
     * exception removes the lockscreen and is logged, as in swipeUpAction.
     */
    final void launchShortcut() {
        try {
            DeviceUtils.launchApp(context, ((LockerProUnlockView) lockscreenView.getUnlockView()).getCurrentShortcut());
        } catch (final Exception e) {
            LockscreenManager.removeLockscreen(context);
            Crashlytics.logException(e);
            Logger.logError(TAG, e.getMessage(), e);
        }
    }

    /**
     * Fades the camera shortcut and grows its icon with alpha. The size in pixels is minPx plus
     * half of maxPx times alpha: 50dp at alpha 0, 50 + 17.5 = 67.5dp at 0.5 (truncated to whole
     * pixels) and 50 + 35 = 85dp at 1. Width and height are kept equal.
     */
    void updateCameraShortcutAlpha(float alpha) {
        ViewCompat.setAlpha(
                findViewById(ViewIds.lockscreen_camera_shortcut_layout),
                alpha);
        ImageView cameraShortcutIcon = (ImageView) findViewById(ViewIds.lockscreen_camera_shortcut_icon);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cameraShortcutIcon
                .getLayoutParams();

        float maxPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                70, context.getResources().getDisplayMetrics());
        float minPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                50, context.getResources().getDisplayMetrics());

        layoutParams.height = (int) (minPx + (maxPx * alpha) / 2);
        layoutParams.width = (int) (minPx + (maxPx * alpha) / 2);
        cameraShortcutIcon.setLayoutParams(layoutParams);
    }

    /**
     * Only the alpha is zeroed; the layout keeps its size and visibility.
     */
    final void hideCameraShortcut() {
        ViewCompat.setAlpha(cameraShortcutLayout, 0);
    }

    /**
     * With animate, the view fades to alpha 0 over 200 ms and ViewAnimationEndListener receives
     * the end of the fade. Without it, haptic feedback, onLockscreenDismissed and the close action
     * run at once, in that order.
     */
    public void unlock(boolean animate) {
        if (animate)
            ViewCompat.animate(SlidingLockscreenView.this).alpha(0).setDuration(200)
                    .setListener(new ViewAnimationEndListener(this))
                    .start();
        else {
            if (hapticFeedback) {
                VibrationUtils.vibrateForKey(context, String.valueOf(20));
            }
            onLockscreenDismissed();
            if (closeAction != null) {
                closeAction.run();
            }
        }
        // This runs on both paths, so the cache is cleared as soon as unlock is called, even while
        // the fade is still running. It applies only when notifications are not grouped and
        // clear-on-unlock is on.
        if (!PreferenceUtils.getBooleanPref(context, "pref_notification_group") && PreferenceUtils.getBooleanPref(context, "pref_lockscreen_clearonunlock")) {
            NotificationCache.clearNotifications();
        }
    }

    /**
     * Replaces any earlier close action; only the latest one is run.
     */
    final void setCloseAction(Runnable closingAction) {
        closeAction = closingAction;
    }

    private void clearCloseAction() {
        closeAction = null;
    }

    /**
     * Adds the banner, then calls ProximityWakeLockManager.enableProximityScreenOff when the
     * package is set to wake the screen and downtime is not active.
     */
    public void addNotification(final NotificationInfo info) {
        lockscreenView.getSwipeableBannerList().getBannerRecyclerView()
                .addNotification(info);
        if (PreferenceUtils.isWakeScreen(context, info.packageName)) {
            if (!DowntimeChecker.isDowntimeActive(context))
                ProximityWakeLockManager.enableProximityScreenOff(context);
        }
    }

    /**
     * Does nothing unless the dim is showing. The overlay stays VISIBLE and fades out with
     * fill-after, so the animation, not a visibility change, keeps its faded end state.
     */
    final void hideNotificationDim() {
        if (notificationDimmed) {
            Animation fadeOut = AnimationUtils.loadAnimation(context,
                    AnimResources.lockscreen_slidelock_dim_fade_out);
            fadeOut.setFillEnabled(true);
            fadeOut.setFillAfter(true);
            fadeOut.setDuration(200);
            findViewById(ViewIds.lockscreen_notification_dim)
                    .setVisibility(View.VISIBLE);
            findViewById(ViewIds.lockscreen_notification_dim)
                    .startAnimation(fadeOut);
            notificationDimmed = false;
        }
    }

    /**
     * Mirror of hideNotificationDim; the flag guard keeps repeated calls from restarting the fade.
     */
    final void showNotificationDim() {
        if (!notificationDimmed) {
            Animation fadeIn = AnimationUtils.loadAnimation(context,
                    AnimResources.lockscreen_slidelock_dim_fade_in);
            fadeIn.setFillEnabled(true);
            fadeIn.setFillAfter(true);
            fadeIn.setDuration(200);
            findViewById(ViewIds.lockscreen_notification_dim).setVisibility(
                    View.VISIBLE);
            findViewById(ViewIds.lockscreen_notification_dim).startAnimation(
                    fadeIn);
            notificationDimmed = true;
        }
    }

    /**
     * Adds a bottom-right version label only when the app_beta string resource equals "true". If
     * the package lookup fails, versionName stays empty and the text reads just "Beta ".
     */
    private void addBetaLabel() {
        boolean beta = context.getString(StringIds.app_beta).equals(
                Boolean.TRUE.toString());
        if (beta) {
            RelativeLayout r1 = new RelativeLayout(context);
            TextView tv1 = new TextView(context);
            tv1.setTextColor(Color.parseColor("#33FFFFFF"));
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            String versionName = "";
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                versionName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            tv1.setText("Beta " + versionName);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp1.setMargins(10, 10, 10, 10);
            tv1.setLayoutParams(lp1);
            r1.addView(tv1);
            // The wrapper RelativeLayout fills this FrameLayout so that the alignment rules can
            // place the label in the corner.
            addView(r1, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
    }

    public void setSecurityMode(SecurityType securityMode) {
        this.securityMode = securityMode;
    }

    /**
     * Without security this unlocks with animation. Otherwise it slides to the unlock page, but
     * only when the pager for the current orientation is not null.
     */
    public void requestUnlock() {
        if (securityMode == SecurityType.NONE) {
            unlock(true);
        } else if (!vertical && horizontalPager != null)
            slideToUnlockPage(false);
        else if (vertical && verticalPager != null) slideToUnlockPage(false);
    }

    /*
    * Lifecycle
    * --------------------------------------------------------
    */

    public void startLockscreen() {
        Logger.logDebug(TAG, "start");
        // A new listener is created on every start, and stopLockscreen removes the one most
        // recently stored.
        listener = new SystemEventCallbacks(this);
        ScreenStateReceiver.addListener(listener);
        prepareLock();
        lockscreenView.start();
        // Resuming at the end loads preferences and resets pagers and wallpaper before the first
        // display.
        resumeLockscreen();
    }

    public void stopLockscreen() {
        Logger.logDebug(TAG, "stop");
        if (listener != null)
            ScreenStateReceiver.removeListener(listener);
        lockscreenView.stop();
    }

    /**
     * Only pauses the inner view and sets the flag; the screen listener stays registered.
     */
    public void pauseLockscreen() {
        paused = true;
        Logger.logDebug(TAG, "pause");
        lockscreenView.pause();
    }

    public void resumeLockscreen() {
        paused = false;
        Logger.logDebug(TAG, "resume");
        // Preferences load first so securityMode and the slide flags are current for everything
        // after. The pending close action is then dropped, and alpha is reset to 1 to undo any
        // unlock fade.
        loadPreferences();
        clearCloseAction();

        lockscreenView.resume();
        ViewCompat.setAlpha(SlidingLockscreenView.this, 1);

        // The pager is animated back to page 1, after which setupPagers installs a new adapter and
        // listener that again start at page 1.
        if (vertical)
            verticalPager.setCurrentItem(1, true);
        else
            horizontalPager.setCurrentItem(1, true);

        setupPagers();
        refreshWallpaper(true);
    }

    public void handleScreenOn() {
        Logger.logDebug(TAG, "onScreenOn");
        lockscreenView.resumeViews();
    }

    public void handleScreenOff() {
        Logger.logDebug(TAG, "onScreenOff");
        lockscreenView.reset();
    }

    /**
     * Refreshes the cached flags and securityMode. For the slide-lock variant, the arrow mode
     * passed to SlideLockUnlockView is 2 when the camera is disabled, else 1 when the direction is
     * swapped, else 0, so a disabled camera wins over swap.
     */
    private void loadPreferences() {
        disableCameraShortcut = PreferenceUtils.getBooleanPref(
                context, "pref_lockscreen_disablecamera");
        swapSlideDirection = PreferenceUtils.getBooleanPref(
                context, "pref_lockscreen_swap");
        hapticFeedback = PreferenceUtils.getBooleanPref(context,
                "pref_sound_vibrate_haptic");
        setSecurityMode(SecurityType.fromPreferences(context));
        if (AppUtils.isSlideLock(context)) {
            if (PreferenceUtils
                    .getBooleanPref(context, "pref_lockscreen_disablecamera"))
                ((SlideLockUnlockView) lockscreenView.getUnlockView())
                        .setShowArrows(2);
            else if (PreferenceUtils.getBooleanPref(context,
                    "pref_lockscreen_swap")) {
                ((SlideLockUnlockView) lockscreenView.getUnlockView())
                        .setShowArrows(1);
            } else {
                ((SlideLockUnlockView) lockscreenView.getUnlockView())
                        .setShowArrows(0);
            }
        }
        String text = PreferenceUtils.getStringPref(context, "pref_lockscreen_unlock_text");
        // An empty unlock-text preference keeps whatever text the unlock view already shows.
        if (!TextUtils.isEmpty(text))
            lockscreenView.getUnlockView().setText(text);
        // Only the grouping flag is refreshed here; handling of system notifications keeps the
        // value set during construction.
        lockscreenView.getSwipeableBannerList()
                .getBannerRecyclerView()
                .setGroup(PreferenceUtils.getBooleanPref(context, "pref_notification_group"));
    }

    /**
     * Overrides the cached flag until the next resumeLockscreen reloads it from preferences.
     */
    public void setDisableCameraShortcut(boolean disableCameraShortcut) {
        this.disableCameraShortcut = disableCameraShortcut;
    }

    public void setSwapSlideDirection(boolean swap) {
        swapSlideDirection = swap;
    }

    public void setHapticFeedback(boolean value) {
        hapticFeedback = value;
    }

    public boolean isPaused() {
        return paused;
    }
}
