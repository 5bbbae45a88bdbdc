/*
 * A view that records finger strokes and draws them as connected line segments. onTouch starts a
 * fresh curve on ACTION_DOWN, adds in-bounds points on ACTION_MOVE, and on ACTION_UP drops empty
 * curves and hands the data to the registered GestureCallback. Each touch-down clears earlier
 * data, so captured data holds at most one curve. loadGesture and setRawGestureData replace the
 * shared rawGestureData instead, and every change calls invalidate so that the next draw shows it.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.renrodor.gesture.BoundingBox;
import com.renrodor.gesture.Gesture;
import com.renrodor.gesture.Point;
import com.renrodor.gesture.RawGestureData;
import com.renrodor.gesture.Stroke;
import com.renrodor.gesturemagic.callback.GestureCallback;

import java.util.List;

/**
 * Canvas to capture gestures
 */
public class GestureCanvas extends View implements OnTouchListener
{
	/**
	 * Paints are static, so every instance shares one background style and one stroke style.
	 */
	private static final Paint backgroundPaint;
	private static final Paint strokePaint;

	static
	{
		backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.WHITE);
		backgroundPaint.setStyle(Style.FILL_AND_STROKE);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Style.STROKE);
		strokePaint.setStrokeWidth(9);
		strokePaint.setColor(Color.DKGRAY);
		strokePaint.setStrokeJoin(Join.ROUND);
		strokePaint.setStrokeCap(Cap.ROUND);
	}

	private GestureCallback drawListener;

	/**
	 * clear and setRawGestureData swap in a new object rather than emptying this one, so a
	 * reference taken earlier keeps its old points.
	 */
	private RawGestureData rawGestureData = new RawGestureData();

	public GestureCanvas(Context context)
	{
		super(context);
		setOnTouchListener(this);
	}

	public GestureCanvas(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOnTouchListener(this);
	}

	public GestureCanvas(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setOnTouchListener(this);
	}

	private void addPoint(MotionEvent event)
	{
		// Points outside the view are dropped. If a drag leaves past the right edge (x >=
		// getWidth()) and comes back, the two in-bounds points on either side get joined by one
		// straight segment.
		if (event.getX() < 0 || event.getY() < 0 || event.getX() >= getWidth() || event.getY() >= getHeight())
			return;

		rawGestureData.addPoint(new Point(event.getX(), event.getY()));

		invalidate();
	}

	private void beginStroke(MotionEvent event)
	{
		// Clearing first means a new touch replaces the previous gesture instead of adding a
		// second curve to it.
		clear();
		rawGestureData.startCurve();
		addPoint(event);
	}

	private void finishStroke(MotionEvent event)
	{
		// A curve can stay empty, for example when ACTION_DOWN lands out of bounds and no move
		// comes back inside. Such curves are removed before the callback sees the data.
		rawGestureData.removeEmptyCurves();
		// call listener
		if (drawListener != null)
			drawListener.onGestureRecognized(rawGestureData);
	}

	public void clear()
	{
		rawGestureData = new RawGestureData();
		invalidate();
	}

	/**
	 * Loads a gesture into the canvas. Scales it to fit the canvas.
	 */
	public void loadGesture(Gesture gesture)
	{
		BoundingBox box = gesture.getBounds();

		double gestureWidth = box.maxX - box.minX;
		double gestureHeight = box.maxY - box.minY;

		// scale gesture to fit canvas
		// The scale keeps its fraction, so a gesture larger than the canvas shrinks. Example: a
		// 400x300 canvas and a 100x50 gesture give min(4, 6) = 4, offsetX (400-400)/2 = 0 and
		// offsetY (300-200)/2 = 50.
		double scale = Math.min(getWidth() / gestureWidth, getHeight() / gestureHeight);

		// center gesture around canvas
		double diff = (getWidth() - (gestureWidth * scale)) / 2.0;
		int offsetX = (int) diff;
		diff = (getHeight() - (gestureHeight * scale)) / 2.0;
		int offsetY = (int) diff;

		// scale and offset strokes
		RawGestureData newData = new RawGestureData();
		// Each stroke becomes its own curve, so draw never joins the end of one stroke to the
		// start of the next.
		for (int i = 0; i < gesture.getStrokeCount(); ++i)
		{
			Stroke stroke = gesture.getStroke(i);
			newData.startCurve();

			for (Point p : stroke)
			{
				newData.addPoint(new Point(offsetX + p.getX() * scale, offsetY + p.getY() * scale));
			}
		}

		// finally load strokes into drawer
		setRawGestureData(newData);
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);

		// The white rectangle is painted after super.draw, so it covers any background the view
		// drew.
		canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);

		for (int c = 0; c < rawGestureData.getCurveCount(); ++c)
		{
			List<Point> curve = rawGestureData.getCurve(c);
			Point lastPoint = null;
			for (Point point : curve)
			{
				// Lines join consecutive points only, so a curve with a single point draws
				// nothing.
				if (lastPoint != null)
				{
					canvas.drawLine((float) lastPoint.getX(), (float) lastPoint.getY(), (float) point.getX(), (float) point.getY(),
							strokePaint);
				}
				lastPoint = point;
			}
		}
	}

	public RawGestureData getRawGestureData()
	{
		return rawGestureData;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// Any other action, such as ACTION_CANCEL, returns false and leaves the current curve as
		// it is, with no callback.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			beginStroke(event);
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			finishStroke(event);
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			addPoint(event);
		}
		else
			return false;
		return true;
	}

	public void setGestureDrawListener(GestureCallback listener)
	{
		this.drawListener = listener;
	}

	/**
	 * The given object is kept as is and drawn on the next pass. The next touch-down replaces it.
	 */
	public void setRawGestureData(RawGestureData rawGestureData)
	{
		this.rawGestureData = rawGestureData;
		invalidate();
	}
}
