/*
 * Adapts the view's launchShortcut call to Runnable. It holds the view, so the launch happens
 * whenever the runnable is run.
 */
package com.tallatix.lockscreen;

class LaunchShortcutRunnable implements Runnable {
	
	final SlidingLockscreenView slidingView;
	
	LaunchShortcutRunnable(SlidingLockscreenView view){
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
