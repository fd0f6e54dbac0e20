/*
 * A preference that uses a layout holding a PlusOneButton. On each bind it initializes that button
 * with the Play Store URL of the package named by the app_package string. getPlusOneButton returns
 * the button from the last bind, or null before the first one.
 */
package com.tallatix.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.plus.PlusOneButton;
import com.tallatix.LayoutIds;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;

public class PlusOnePreference extends Preference {

    private Context context;
    private PlusOneButton plusOneButton;

    public PlusOnePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setLayoutResource(LayoutIds.view_plus_one);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        plusOneButton = (PlusOneButton) view.findViewById(ViewIds.plus_one_button);
        // The button is found and initialized again on every bind, so the field always refers to
        // the most recently bound view.
        plusOneButton.initialize(IntentHelper.getPlayStoreUrl(context, context.getString(StringIds.app_package)), 989);
    }

    public PlusOneButton getPlusOneButton() {
        return plusOneButton;
    }
}
