/*
 * A label draws its string rotated 90 degrees counter-clockwise. Its text, color and size come
 * from XML attributes or the setters. Measuring swaps the text's bounds, so the width comes from
 * the text height and the height comes from the text width. onMeasure fills the bounds and the
 * ascent that onDraw then uses to place the rotated baseline. Setters that change size call
 * requestLayout, while a color change only redraws.
 */
package com.tallatix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.tallatix.StyleableIds;

/** Label view that draws its text rotated. */
public class VerticalLabelView extends View {

    private TextPaint paint;
    /**
     * The paint's ascent, a negative number, captured during measureHeight and used in onDraw.
     */
    private int textAscent;
    private String text;
    /**
     * Reused on every measure and filled from the current text.
     */
    private Rect textBounds = new Rect();

    public VerticalLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.VerticalLabelView);
        CharSequence s = a.getString(StyleableIds.VerticalLabelView_text);
        if (s != null) {
            setText(s.toString());
        }

        setTextColor(a.getColor(StyleableIds.VerticalLabelView_textColor, Color.BLACK));

        // A size of 0 or less keeps the 15-pixel default from initPaint.
        int textSize = a.getDimensionPixelOffset(StyleableIds.VerticalLabelView_textSize, 0);
        if (textSize > 0) {
            setTextSize(textSize);
        }

        a.recycle();
    }

    private final void initPaint() {
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(15);
        paint.setColor(Color.BLACK);
        // Center alignment places the text's midpoint at the draw origin, which onDraw relies on.
        paint.setTextAlign(Paint.Align.CENTER);

        // Runs after the super constructor, so it replaces any padding given in XML with 3 pixels
        // on each side.
        setPadding(3, 3, 3, 3);
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text must already be set, by attribute or setText, before the first measure.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }

        int padding = getPaddingLeft() + getPaddingRight();
        // The upright text is as wide as it is high.
        int result = textBounds.height() + padding;

        if (mode == MeasureSpec.AT_MOST) {
            // AT_MOST clamps the natural width to the space offered.
            return Math.min(result, size);
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Measured here so onDraw has it; it is negative, for example -12.
        textAscent = (int) paint.ascent();

        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }

        int padding = getPaddingTop() + getPaddingBottom();
        // Height comes from the text's width. Example: width 40 plus padding 3 + 3 gives 46.
        int result = textBounds.width() + padding;

        if (mode == MeasureSpec.AT_MOST) {
            return Math.min(result, size);
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With padding 3, ascent -12 and text width 40, the origin moves to (15, 23). The centered
        // text then spans 3 to 43 vertically with its glyph tops at x = 3, which fits the measured
        // height of 46.
        float x = getPaddingLeft() + textBounds.width() / 2f;
        canvas.translate(getPaddingTop() - textAscent, x);
        // Rotates 90 degrees counter-clockwise about the translated origin before drawing.
        canvas.rotate(-90F);
        canvas.drawText(text, 0, 0, paint);
    }

}
