/*
 * Spacing and drawing are split across RecyclerView's two decoration hooks: getItemOffsets
 * reserves a gap after every item, and onDraw paints the divider into that gap beneath the items,
 * using the same intrinsic thickness for both.
 */
package com.tallatix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider after each banner of a list. Orientation 1 (vertical list) draws it below the
 * item, inset by padding on the left and right; orientation 0 draws it to the right, inset at the
 * top and bottom. The divider's intrinsic height (or width) is its thickness, and the items are
 * offset by it. Every item gets it, the last too, so the offsets stay right when items are added.
 */
class BannerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Any value other than 1 is treated as a horizontal list.
     */
    private final int orientation;
    private final Drawable divider;
    /**
     * Inset at both ends of the divider's length, not across its thickness.
     */
    private final int padding;

    BannerItemDecoration(Context context, int orientation, Drawable divider, int padding) {
        this.orientation = orientation;
        this.divider = divider;
        this.padding = padding;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so dividers are drawn just for items currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 1) {
                // Translation is added so the divider moves with an item while it animates.
                // Example: bottom 200, bottomMargin 8, translationY 10.4 gives top 218; a divider
                // 2 px high fills 218 to 220, and with width 1080, no parent padding and padding
                // 16 it spans 16 to 1064.
                int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                divider.setBounds(parent.getPaddingLeft() + padding, top,
                        parent.getWidth() - parent.getPaddingRight() - padding,
                        top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
                divider.setBounds(left, parent.getPaddingTop() + padding,
                        left + divider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom() - padding);
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
