/*
 * Each call builds a new BannerStyle from the theme preference and the screen density, with new
 * drawables, so styles from separate calls share no drawable objects. The light/dark choice sets
 * every colour, and the density converts dp sizes to pixels.
 */
package com.tallatix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.tallatix.preference.PreferenceUtils;

/**
 * Look of the banners (BannerView.applyStyle) and of the gaps between them in a list
 * (BannerRecyclerView). The notification theme setting "pref_theme" picks it: "light" gives dark
 * text on light cards, anything else ("dark") white text on dark cards. A field left at 0 or null
 * is not applied.
 */
public class BannerStyle {
    public Drawable background;
    public Drawable actionBackground;
    public Drawable actionsDividerBackground;
    public Drawable summaryDividerBackground;
    public int textColor;
    public int actionTextColor;
    /**
     * getTheme never sets horizontalPadding, verticalPadding or dividerPadding, so they stay 0 and
     * are not applied.
     */
    public int horizontalPadding;
    public int verticalPadding;
    public int dividerHeight;
    public int dividerColor;
    public int dividerPadding;

    public static BannerStyle getTheme(Context context) {
        // equals is called on the literal, so any value other than exactly "light" selects the
        // dark look, and so does a null from getStringPref.
        boolean light = "light".equals(PreferenceUtils.getStringPref(context, "pref_theme"));
        // density is pixels per dp, so at density 2.0 the 2 dp corner radius becomes 4 px and the
        // 4 dp gap becomes 8 px.
        float density = context.getResources().getDisplayMetrics().density;
        BannerStyle style = new BannerStyle();

        // Rounded card; a ShapeDrawable has the constant state that applyStyle copies per banner.
        float radius = 2 * density;
        ShapeDrawable card = new ShapeDrawable(new RoundRectShape(
                new float[] {radius, radius, radius, radius, radius, radius, radius, radius}, null, null));
        card.getPaint().setColor(light ? Color.parseColor("#F5F5F5") : Color.parseColor("#E6212121"));
        style.background = card;

        // Action buttons show a darker or lighter shade while pressed.
        StateListDrawable action = new StateListDrawable();
        action.addState(new int[] {android.R.attr.state_pressed},
                new ColorDrawable(light ? Color.parseColor("#D6D6D6") : Color.parseColor("#4D4D4D")));
        // The empty state set matches every state, and StateListDrawable uses the first entry that
        // matches. This entry must therefore come after the pressed one.
        action.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        style.actionBackground = action;

        int lineColor = light ? Color.parseColor("#1F000000") : Color.parseColor("#33FFFFFF");
        style.actionsDividerBackground = new ColorDrawable(lineColor);
        style.summaryDividerBackground = new ColorDrawable(lineColor);

        style.textColor = light ? Color.parseColor("#DE000000") : Color.WHITE;
        style.actionTextColor = style.textColor;

        // The banners of a list are separated by a clear gap of 4 dp.
        style.dividerHeight = Math.round(4 * density);
        style.dividerColor = Color.TRANSPARENT;
        return style;
    }
}
