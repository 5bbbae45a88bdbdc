/*
 * Draws a stored Gesture scaled to fill the view inside a 10-pixel margin and centred, using a
 * thinner stroke than the capture canvas. setGesture stores the gesture and invalidates. Until
 * then draw paints only the base view. onMeasure makes the height follow the resolved width.
 */
package com.renrodor.gesturemagic.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.renrodor.gesture.BoundingBox;
import com.renrodor.gesture.Gesture;
import com.renrodor.gesture.Point;
import com.renrodor.gesture.Stroke;

/**
 * Renders a gesture inside the view at maximum size.
 */
public class GesturePreview extends View
{
	/**
	 * Shared by all previews, with a width of 3 against the capture canvas's 9.
	 */
	private static final Paint strokePaint;

	static
	{
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Style.STROKE);
		strokePaint.setStrokeWidth(3);
		strokePaint.setColor(Color.DKGRAY);
		strokePaint.setStrokeJoin(Join.ROUND);
		strokePaint.setStrokeCap(Cap.ROUND);
	}

	private Gesture gesture;

	public GesturePreview(Context context)
	{
		super(context);
	}

	public GesturePreview(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GesturePreview(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);

		if (gesture == null)
			return;

		// Example: a 220x220 view and a box with maxX 100 and maxY 50 give scale min(2, 4) = 2,
		// offsetX 10 + (200 - 200)/2 = 10 and offsetY 10 + (200 - 100)/2 = 60.
		BoundingBox box = gesture.getBounds();

		// find scale factor
		double scale = Math.min((getWidth() - 20) / box.maxX, (getHeight() - 20) / box.maxY);
		// find offset to center gesture
		double offsetX = 10 + ((getWidth() - 20 - box.maxX * scale) / 2.0);
		double offsetY = 10 + ((getHeight() - 20 - box.maxY * scale) / 2.0);

		for (int s = 0; s < gesture.getStrokeCount(); ++s)
		{
			Stroke stroke = gesture.getStroke(s);
			Point lastPoint = null;
			// Each consecutive pair of points becomes one scaled, offset line segment.
			for (Point point : stroke)
			{
				if (lastPoint != null)
				{
					canvas.drawLine((float) (offsetX + lastPoint.getX() * scale), (float) (offsetY + lastPoint.getY() * scale),
							(float) (offsetX + point.getX() * scale), (float) (offsetY + point.getY() * scale), strokePaint);
				}
				lastPoint = point;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The wanted width is the padding plus the suggested minimum, which the parent's width
		// spec may then override.
		int width = resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(), widthMeasureSpec, 1);
		// height is resolved from the width
		int height = resolveSizeAndState(width, heightMeasureSpec, 0);

		// With an UNSPECIFIED height spec the height equals the width, which makes the view
		// square.
		setMeasuredDimension(width, height);
	}

	public void setGesture(Gesture gesture)
	{
		this.gesture = gesture;
		invalidate();
	}

}
