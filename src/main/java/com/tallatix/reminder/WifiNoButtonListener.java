/*
 * Tells the owning ReminderSetView to close whenever the button is clicked.
 */
package com.tallatix.reminder;

import android.view.View;

class WifiNoButtonListener implements View.OnClickListener {
    final ReminderSetView view;

    WifiNoButtonListener(ReminderSetView setView) {
      view = setView;
    }

    @Override
    public void onClick(View v) {
    	view.notifyClosed();
    }
  }
