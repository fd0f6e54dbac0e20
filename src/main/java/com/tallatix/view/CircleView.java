/*
 * A view that draws one circle, centered and with a diameter equal to the view width, using a
 * stroke colour, stroke width and fill colour read from styled attributes, each defaulting to 0.
 * onDraw paints the stroke first and then the fill with the same radius, so the fill covers the
 * inner half of the stroke and only the outer half stays visible. Both paints are built anew on
 * each draw from the current fields. Height only sets the center; a view taller than wide keeps
 * the circle centered vertically.
 */
package com.tallatix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.tallatix.StyleableIds;

public class CircleView extends View {

	private int strokeColor = 0;
	private int strokeWidth = 0;
	private int fillColor = 0;

	public CircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		init();
	}

	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The current field values (0) serve as defaults for attributes the layout does not set.
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableIds.CircleView, defStyle, 0);

		strokeColor = a.getColor(StyleableIds.CircleView_cvStrokeColor,
				strokeColor);
		strokeWidth = a.getDimensionPixelSize(
				StyleableIds.CircleView_cvStrokeWidth, strokeWidth);
		fillColor = a.getColor(StyleableIds.CircleView_cvFillColor, fillColor);
		a.recycle();

		init();
	}

	private void init() {
		setSaveEnabled(true);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int viewWidth = getWidth();
		int viewHeight = getHeight();

		int xCenter = viewWidth / 2;
		int yCenter = viewHeight / 2;

		// The radius is half the width, so on a view wider than tall the circle is cut off at top
		// and bottom.
		canvas.drawCircle(xCenter, yCenter, getWidth() / 2, getStroke());
		canvas.drawCircle(xCenter, yCenter, getWidth() / 2, getFill());
	}

	private Paint getStroke() {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStrokeWidth(strokeWidth);
		p.setColor(strokeColor);
		p.setStyle(Paint.Style.STROKE);
		return p;
	}

	private Paint getFill() {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(fillColor);
		p.setStyle(Paint.Style.FILL);
		return p;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
	}

	public int getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public int getFillColor() {
		return fillColor;
	}

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}

}
