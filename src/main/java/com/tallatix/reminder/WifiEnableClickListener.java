/*
 * Handles the yes button of the Wi-Fi prompt in ReminderSetView: closes the view, switches Wi-Fi
 * on through WifiManager and confirms it in an info bar on the view's infoBarParentView.
 */
package com.tallatix.reminder;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

import com.tallatix.StringIds;
import com.tallatix.util.InfoBarHelper;

class WifiEnableClickListener implements View.OnClickListener {
  final ReminderSetView owner;

  WifiEnableClickListener(ReminderSetView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {

    owner.notifyClosed();

    WifiManager wifiManager = (WifiManager) owner.context.getSystemService(Context.WIFI_SERVICE);
    wifiManager.setWifiEnabled(true);

    InfoBarHelper.show(
        owner.context,
        "reminder",
        owner.infoBarParentView,
        owner.context.getString(StringIds.reminder_dialog_wifi_enabled),
        5000);

  }
}
