/*
 * Closes the ReminderSetView when the user declines to turn Wi-Fi on.
 */
package com.tallatix.reminder;

import android.view.View;

class WifiCancelClickListener implements View.OnClickListener {
  final ReminderSetView owner;

  WifiCancelClickListener(ReminderSetView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.notifyClosed();
  }
}
