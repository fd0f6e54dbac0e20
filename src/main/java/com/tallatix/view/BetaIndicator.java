/*
 * Overlays a full-screen beta indicator layout on an activity's window when the app's beta string
 * resource reads "true"; otherwise it does nothing.
 */
package com.tallatix.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tallatix.LayoutIds;
import com.tallatix.StringIds;

/**
 * Indicate that current app build is a beta version
 */
public class BetaIndicator {

    public static void addBetaIndicator(Activity activity, int version, boolean alpha) {
        // The comparison is case-sensitive on the exact text "true".
        if (activity.getString(StringIds.app_beta).equals(Boolean.TRUE.toString())) {
            RelativeLayout beta = (RelativeLayout) activity.getLayoutInflater()
                    .inflate(LayoutIds.beta_indicator, null);

            // addContentView layers the indicator over the existing content instead of replacing
            // it.
            activity.getWindow().addContentView(beta,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Shorthand that calls addBetaIndicator with fixed arguments.
     */
    public static void showBetaIndicator(Activity activity) {
        addBetaIndicator(activity, 0, true);
    }
}
