package com.tallatix.reminder;

/**
 * Interface definition for a callback to be invoked if view wants to be closed.
 *
 */
public interface OnCloseListener {

	/**
	 * Called when the view wants to be closed
	 */
	public void onClose();
}
