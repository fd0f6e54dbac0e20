/*
 * Maps GSM signal strength updates to one of five bar icons on the given image view.
 */
package com.tallatix.view;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.widget.ImageView;

import com.tallatix.DrawableIds;

class SignalStrengthListener extends PhoneStateListener {
    final StatusBarView statusBar;
    private ImageView signalIcon;

    public SignalStrengthListener(StatusBarView statusBar, Context context, ImageView signalIcon) {
        super();
        this.statusBar = statusBar;
        this.signalIcon = signalIcon;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        int asu = signalStrength.getGsmSignalStrength();
        // 99 means unknown
        if (asu == 99)
            asu = 0;

        // Bands: 0 gives no bars, 1 to 14 one bar, 15 to 24 two, 25 to 30 three, and 31 four. For
        // example, 20 shows two bars. Any other value, such as a negative one, leaves the icon
        // unchanged.
        if (asu == 0)
            signalIcon.setImageResource(DrawableIds.ic_signal_cellular_0_bar_white_36dp);
        else if (asu < 15)
            signalIcon.setImageResource(DrawableIds.ic_signal_cellular_1_bar_white_36dp);
        else if (asu < 25)
            signalIcon.setImageResource(DrawableIds.ic_signal_cellular_2_bar_white_36dp);
        else if (asu < 31)
            signalIcon.setImageResource(DrawableIds.ic_signal_cellular_3_bar_white_36dp);
        else if (asu == 31)
            signalIcon.setImageResource(DrawableIds.ic_signal_cellular_4_bar_white_36dp);

    }

}
