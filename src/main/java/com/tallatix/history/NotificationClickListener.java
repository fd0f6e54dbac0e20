/*
 * Handles taps, long presses and dismiss actions on history list items.
 */
package com.tallatix.history;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tallatix.AppUtils;
import com.tallatix.MainActivity;
import com.tallatix.NotificationInfo;
import com.tallatix.StringIds;
import com.tallatix.reminder.TransparentReminderDialogActivity;
import com.tallatix.specific.SpecificPreferenceActivity;
import com.tallatix.util.InfoBarHelper;
import com.tallatix.view.NotificationViewListener;

class NotificationClickListener implements NotificationViewListener {

    final HistoryFragment fragment;

    NotificationClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v, NotificationInfo info) {
        // Notifications posted by this app itself have no per-app settings screen, so a toast is
        // shown instead.
        if (info.packageName.equals(fragment.getActivity().getPackageName())) {
            Toast.makeText(fragment.context, fragment.getString(StringIds.history_notification_not_linked), Toast.LENGTH_LONG).show();
        } else {
            Intent specificAppSettings = new Intent(fragment.context, SpecificPreferenceActivity.class);
            // SpecificPreferenceActivity reads the target app from the "packageName" extra.
            specificAppSettings.putExtra("packageName", info.packageName);
            fragment.getActivity().startActivity(specificAppSettings);
        }
        // Any tap dismisses the history info bar that LoadHistoryTask may have shown.
        InfoBarHelper.dismiss(fragment, HistoryFragment.class.getName());
    }

    public void onLongClick(View v, NotificationInfo info) {
        ((AppListFragment) fragment.getParentFragment()).selected = info;
        // The view is registered only for the length of openContextMenu, so later ordinary long
        // presses on it do not open the menu by themselves.
        fragment.getParentFragment().registerForContextMenu(v);
        fragment.getActivity().openContextMenu(v);
        fragment.getParentFragment().unregisterForContextMenu(v);
    }

    public void onDismiss(View v, NotificationInfo info) {
        // Setting a reminder needs a licence; without one the pro dialog is shown instead.
        if (!AppUtils.isLicensed(fragment.context)) {
            ((MainActivity) fragment.getActivity()).showProDialog();
        } else {
            Intent reminder = new Intent(fragment.context, TransparentReminderDialogActivity.class);
            // The notification travels as its serialized string, the same form NotificationHistory
            // stores.
            reminder.putExtra("notification", info.serialize());
            // The dialog activity is kept out of the back stack and the recent-apps list.
            reminder.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            fragment.context.startActivity(reminder);
            InfoBarHelper.dismiss(fragment, HistoryFragment.class.getName());
        }
    }
}
