/*
 * Drives the sliding lockscreen's pager. While a swipe is in progress it fades the wallpaper, the
 * notification dim and the camera shortcut by the scroll offset; once scrolling settles it acts on
 * the page the pager landed on. Page 1 is the resting page, which is why pageIndex starts at 1,
 * while pages 0 and 2 are the outer pages that unlock or show the dim and, depending on
 * swapSlideDirection and disableCameraShortcut, trigger the swipe action. onPageSelected sets
 * pageIndex, and the idle state reads it.
 */
package com.tallatix.lockscreen;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;

import com.tallatix.R;

class LockscreenPageListener implements ViewPager.OnPageChangeListener {

    final SlidingLockscreenView lockscreen;

    int pageIndex = 1;

    LockscreenPageListener(SlidingLockscreenView lockscreen) {
        this.lockscreen = lockscreen;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of 0 means the pager is exactly on a page; that settled state is handled in
        // onPageScrollStateChanged instead.
        if (positionOffset != 0) {

            // fade the wallpaper and the notification dim while swiping between pages
            if (position == 0) {
                if (lockscreen.securityMode == SecurityType.NONE) {
                    ViewCompat.setAlpha(lockscreen.wallpaperView, positionOffset);
                    if (lockscreen.notificationDimmed) {
                        ViewCompat.setAlpha(lockscreen.findViewById(R.id.lockscreen_notification_dim), positionOffset);
                    }
                }

            } else if (position == 1) {
                if (lockscreen.securityMode == SecurityType.NONE
                        && (lockscreen.disableCameraShortcut || lockscreen.swapSlideDirection)) {
                    ViewCompat.setAlpha(lockscreen.wallpaperView, 1 - positionOffset);
                    if (lockscreen.notificationDimmed) {
                        ViewCompat.setAlpha(lockscreen.findViewById(R.id.lockscreen_notification_dim), 1 - positionOffset);
                    }
                }
            }

            // The camera shortcut fades in only toward the side whose page triggers the swipe
            // action, which is page 0 when the direction is swapped and page 2 otherwise; in every
            // other case it is kept hidden.
            if (position == 0) {
                if (lockscreen.disableCameraShortcut) {
                    lockscreen.hideCameraShortcut();
                } else if (lockscreen.swapSlideDirection) {
                    // Moving toward page 0 lowers the offset, so 1 minus the offset rises as page
                    // 0 comes into view.
                    lockscreen.updateCameraShortcutAlpha(1 - positionOffset);
                } else {
                    lockscreen.hideCameraShortcut();
                }
            } else if (position == 1) {
                if (lockscreen.disableCameraShortcut) {
                    lockscreen.hideCameraShortcut();
                } else if (!lockscreen.swapSlideDirection) {
                    lockscreen.updateCameraShortcutAlpha(positionOffset);
                } else {
                    lockscreen.hideCameraShortcut();
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {

            // Landing on an outer page disables the pager so no further swipes happen. The screen
            // then unlocks when unsecured, or shows the dim when secured.
            if (pageIndex == 0) {
                if (lockscreen.vertical) {
                    lockscreen.verticalPager.setEnabled(false);
                } else {
                    lockscreen.horizontalPager.setEnabled(false);
                }

                if (lockscreen.securityMode == SecurityType.NONE) {
                    lockscreen.unlock(true);
                } else {
                    lockscreen.showNotificationDim();
                }
                // When the direction is swapped, page 0 is the camera side, so the swipe action
                // for the current orientation also runs.
                if (lockscreen.swapSlideDirection && !lockscreen.disableCameraShortcut) {
                    if (lockscreen.vertical) {
                        lockscreen.swipeDownAction();
                    } else {
                        lockscreen.swipeUpAction();
                    }
                }

            } else if (pageIndex == 1) {
                // Back on the resting page the wallpaper is fully opaque again, the dim stays only
                // while banners exist, the shortcut is hidden and the vertical unlock view is
                // reset.
                ViewCompat.setAlpha(lockscreen.wallpaperView, 1);
                if (lockscreen.lockscreenView.getSwipeableBannerList().getBannerRecyclerView().getNotificationData().size() == 0) {
                    lockscreen.hideNotificationDim();
                } else {
                    ViewCompat.setAlpha(lockscreen.findViewById(R.id.lockscreen_notification_dim), 1);
                }
                lockscreen.hideCameraShortcut();

                if (lockscreen.vertical) {
                    LockerProUnlockView unlockView = (LockerProUnlockView) lockscreen.lockscreenView.getUnlockView();
                    unlockView.reset();
                }

            } else if (pageIndex == 2) {
                if (lockscreen.vertical) {
                    lockscreen.verticalPager.setEnabled(false);
                } else {
                    lockscreen.horizontalPager.setEnabled(false);
                }
                // In the vertical layout, page 2 does not unlock or dim; it only runs the swipe
                // action below.
                if (!lockscreen.vertical) {
                    if (lockscreen.securityMode == SecurityType.NONE) {
                        lockscreen.unlock(true);
                    } else {
                        lockscreen.showNotificationDim();
                    }
                }

                if (!lockscreen.swapSlideDirection && !lockscreen.disableCameraShortcut) {
                    if (lockscreen.vertical) {
                        lockscreen.swipeDownAction();
                    } else {
                        lockscreen.swipeUpAction();
                    }
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        pageIndex = position;
    }
}
