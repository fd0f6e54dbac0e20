/*
 * Inflates a shortcut panel item into itself and gives access to its icon and count views. The
 * icon's tag holds its state, "normal" or "dimmed", so setDimmed plays the dim or undim animation
 * only when the state changes.
 */
package com.tallatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallatix.AnimResources;
import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;

/**
 * An app icon in the shortcut panel with an optional count badge.
 */
public class AppShortcutView extends RelativeLayout {

    /**
     * Kept so that setDimmed can load the dim and undim animations.
     */
    private Context context;

    public AppShortcutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.view_shortcut_panel_item, this);
        // The tag starts as "normal", and setDimmed compares against it, so it has to be set
        // before the first call.
        getIcon().setTag("normal");
    }

    public AppShortcutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppShortcutView(Context context) {
        this(context, null, 0);
    }

    public void setDimmed(boolean dimmed) {
        if (dimmed) {
            // Dimming an icon that is already dimmed does nothing, so repeated calls do not
            // restart the animation; undimming works the same way.
            if (getIcon().getTag().equals("normal")) {
                getIcon().startAnimation(AnimationUtils.loadAnimation(context, AnimResources.lockscreen_unlock_lockerpro_icon_dim));
                getIcon().setTag("dimmed");
            }
        } else {
            if (getIcon().getTag().equals("dimmed")) {
                getIcon().startAnimation(AnimationUtils.loadAnimation(context, AnimResources.lockscreen_unlock_lockerpro_icon_undim));
                getIcon().setTag("normal");
            }
        }
    }

    public ImageView getIcon() {
        // Looked up on each call rather than cached.
        return (ImageView) findViewById(ViewIds.shortcut_panel_item);
    }

    public void setCount(int count) {
        TextView countView = (TextView) findViewById(ViewIds.shortcut_panel_count);
        // Zero hides the badge with INVISIBLE, which keeps its layout space. Any other value,
        // negative ones included, is shown as its decimal text; e.g. 12 shows "12".
        if (count == 0) {
            countView.setVisibility(View.INVISIBLE);
        } else {
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(count));
        }
    }

    public TextView getCountView() {
        return (TextView) findViewById(ViewIds.shortcut_panel_count);
    }
}
