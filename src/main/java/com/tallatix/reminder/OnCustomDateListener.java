package com.tallatix.reminder;

/**
 * Interface definition for a callback to be invoked if "Pick custom date" was selected.
 *
 */
public interface OnCustomDateListener {

	/**
	 * Called when a date picker will have to be shown.
	 */
	public void onCustomDateSelected();
}
