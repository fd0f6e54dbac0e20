/*
 * Holds the views of one notification action, a title and an icon, inflated into itself. The
 * setters pass straight to the inner views. The bitmap is also kept in a field so that getIcon can
 * return the one last set, and setBackground is redirected to an inner content view.
 */
package com.tallatix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;

/**
 * This layout shows a notification action.
 * A Notification action has an icon and a title.
 */
public class BannerActionView extends LinearLayout {

    private LinearLayout container;
    private TextView titleView;
    private ImageView iconView;
    private Bitmap iconBitmap;

    public BannerActionView(Context context) {
        this(context, null);
    }

    public BannerActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the root, so container is this view itself and
        // the lookups search the inflated children.
        container = (LinearLayout) inflater.inflate(LayoutIds.view_notification_action, this, true);
        titleView = (TextView) container.findViewById(ViewIds.title);
        iconView = (ImageView) container.findViewById(ViewIds.icon);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setIcon(Bitmap icon) {
        this.iconBitmap = icon;
        iconView.setImageBitmap(icon);
    }

    public Bitmap getIcon() {
        return iconBitmap;
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    @Override
    public void setBackground(Drawable background) {
        findViewById(ViewIds.banner_action_content).setBackground(background);
    }
}
