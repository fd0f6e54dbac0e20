package com.tallatix.lockscreen;

class LockscreenRefreshRunnable implements Runnable {
	
	final SlidingLockscreenView slidingView;
	
	LockscreenRefreshRunnable(SlidingLockscreenView view){
		this.slidingView = view;
	}
	
    /**
     * Calls the view's shortcut launch when run.
     */
    @Override
    public void run() {
        slidingView.launchShortcut();
    }
}
