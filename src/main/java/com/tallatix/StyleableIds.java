/*
 * Collects the attribute sets that CircleView, SwipeableBannerList and VerticalLabelView read from
 * their layout attributes. Each array is grouped with its own index fields.
 */
package com.tallatix;

/**
 * Holds the declare-styleable sets of the app's custom views, taken from aapt's R. Each view name
 * is the int[] of attributes to pass to obtainStyledAttributes; each VIEW_attr field is the index
 * of that attribute in the array (a compile-time constant). The arrays are not constants.
 */
public final class StyleableIds {
    /**
     * Typical use: obtainStyledAttributes(attrs, CircleView), then read index
     * CircleView_cvFillColor from the returned TypedArray, then recycle it. The indexes mean
     * nothing with any other array.
     */
    public static final int[] CircleView = R.styleable.CircleView;
    public static final int CircleView_cvFillColor = R.styleable.CircleView_cvFillColor;
    public static final int CircleView_cvStrokeColor = R.styleable.CircleView_cvStrokeColor;
    public static final int CircleView_cvStrokeWidth = R.styleable.CircleView_cvStrokeWidth;
    /**
     * A set with a single attribute, so its only index points into a one-element array.
     */
    public static final int[] SwipeableBannerList = R.styleable.SwipeableBannerList;
    public static final int SwipeableBannerList_orientation = R.styleable.SwipeableBannerList_orientation;
    public static final int[] VerticalLabelView = R.styleable.VerticalLabelView;
    public static final int VerticalLabelView_text = R.styleable.VerticalLabelView_text;
    public static final int VerticalLabelView_textColor = R.styleable.VerticalLabelView_textColor;
    public static final int VerticalLabelView_textSize = R.styleable.VerticalLabelView_textSize;
}
