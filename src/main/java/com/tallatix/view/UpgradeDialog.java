/*
 * Builds an alert dialog from the view_upgrade_dialog layout in one of two forms. The thanks form
 * hides the feature text and gives a single OK button that dismisses. The offer form gives a buy
 * button wired to the caller's listener and a later button that dismisses, and replaces the three
 * texts when AppUtils.isTicklr reports true.
 */
package com.tallatix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tallatix.AppUtils;
import com.tallatix.LayoutIds;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;

public class UpgradeDialog extends AlertDialog {

    public UpgradeDialog(Context context, int type, DialogInterface.OnClickListener listener) {
        super(context);

        // Inflated with a null parent because setView attaches it, so layout params on the
        // layout's root element are not applied.
        View view = LayoutInflater.from(context).inflate(LayoutIds.view_upgrade_dialog, null);

        // Type 1 shows the thanks message, type 0 offers the upgrade
        if (type == 1) {
            view.findViewById(ViewIds.upgrade_dialog_features).setVisibility(View.GONE);
            view.findViewById(ViewIds.upgrade_dialog_thanks).setVisibility(View.VISIBLE);
            setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new UpgradeThanksClickListener(this));
        } else if (type == 0) {
            if (AppUtils.isTicklr(context)) {
                ((TextView) view.findViewById(ViewIds.text1)).setText(context.getText(StringIds.upgrade_ticklr_1));
                ((TextView) view.findViewById(ViewIds.text2)).setText(context.getText(StringIds.upgrade_ticklr_2));
                ((TextView) view.findViewById(ViewIds.text3)).setText(context.getText(StringIds.upgrade_ticklr_3));
            }
            // Only this button reaches the caller's listener; the other buttons use dismiss-only
            // listeners.
            setButton(BUTTON_POSITIVE, context.getString(StringIds.upgrade_buy), listener);
            setButton(BUTTON_NEGATIVE, context.getString(StringIds.upgrade_later), new UpgradeLaterClickListener(this));
        }

        setView(view);
    }
}
