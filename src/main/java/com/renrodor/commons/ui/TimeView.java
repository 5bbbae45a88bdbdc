/*
 * Draws an analog clock face whose hour and minute hands the user drags to pick a time. The dial
 * (two rings, 60 minute ticks and 12 or 24 hour markers) is rendered into a cached bitmap that is
 * rebuilt when the size changes or setMode() discards it. draw() copies that bitmap and paints
 * both hands on top by rotating the canvas to each hand's angle. A touch down picks a hand by its
 * distance from the center, moves turn the GeoUtils bearing into an hour or minute, and each
 * change repaints, calls the listener and vibrates.
 */
package com.renrodor.commons.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renrodor.commons.util.DensityUtils;
import com.renrodor.commons.util.GeoUtils;

import java.util.Calendar;

public class TimeView extends View {
	/**
	 * Shared by all instances; draw() resets its colour and width before painting the hands.
	 */
	private static Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private static Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Static unit length in pixels shared by all instances, used for tick lengths, ring widths and
	 * knob sizes; -1 until the first initView() converts 20 dp.
	 */
	private static int markerPadding;
	private Bitmap faceBitmap = null;
	private TextView textView = null;
	/**
	 * Calendar.HOUR runs 0..11, so at noon or midnight the view starts at 0, while dragging in
	 * 12-hour mode yields 12 for that position.
	 */
	private int hour = Calendar.getInstance().get(Calendar.HOUR);
	private int minute = Calendar.getInstance().get(Calendar.MINUTE);
	private ClockMode mode = ClockMode.Mode_12;
	/**
	 * Null means no drag is in progress, and move events are ignored.
	 */
	private ClockHand selectedHand = null;
	private OnTimeChangeListener updateListener = null;
	static {
		handPaint.setStrokeCap(Paint.Cap.ROUND);
		tickPaint.setStrokeCap(Paint.Cap.ROUND);
		tickPaint.setColor(Color.LTGRAY);
		tickPaint.setStyle(Paint.Style.STROKE);
		markerPadding = -1;

	}

	public TimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TimeView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Builds the dial only once per view size: it returns early when the cached bitmap already
	 * matches, and recycles an outdated one before replacing it.
	 */
	private void drawFace() {
		if (faceBitmap == null)
			faceBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		else if (faceBitmap.getWidth() != getWidth() || faceBitmap.getHeight() != getHeight()) {
			faceBitmap.recycle();
			faceBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		}
		else
			return;
		DrawingParams param = getDrawingParams();
		float r = getInnerRadius();
		Canvas canvas = new Canvas(faceBitmap);
		tickPaint.setStrokeWidth(1);
		// Outer ring at radius - markerPadding and inner ring at two thirds of the radius minus
		// markerPadding; the center dot radius uses integer division, e.g. 40 px padding gives 10.
		canvas.drawCircle(param.centerX, param.centerY, param.radius - markerPadding, tickPaint);
		canvas.drawCircle(param.centerX, param.centerY, r - markerPadding, tickPaint);
		canvas.drawCircle(param.centerX, param.centerY, markerPadding / 4, handPaint);

		tickPaint.setStrokeWidth(1);
		// Each tick is drawn straight down from the center, then the canvas turns 6°; 60 turns
		// make 360°, so the canvas ends unrotated.
		for (int i = 0; i < 60; i++) {
			int padding = markerPadding / 3;
			canvas.drawLine(param.centerX, param.centerY + param.radius - markerPadding - padding, param.centerX,
					param.centerY + param.radius - markerPadding, tickPaint);
			canvas.rotate(6, param.centerX, param.centerY);
		}
		// Both loops also turn a full 360° (12 × 30, 24 × 15). Every third marker is longer and
		// thicker, e.g. with 40 px padding it is 40 px long at width 5 against 26 px at width 3.
		switch (mode) {
		case Mode_12:
			for (int i = 0; i < 12; i++) {
				int padding = 0;
				if (i % 3 == 0) {
					padding = markerPadding;
					tickPaint.setStrokeWidth(5);
				}
				else {
					padding = markerPadding * 2 / 3;
					tickPaint.setStrokeWidth(3);
				}
				canvas.drawLine(param.centerX, param.centerY + param.radius - markerPadding - padding, param.centerX,
						param.centerY + param.radius - markerPadding, tickPaint);

				canvas.rotate(30, param.centerX, param.centerY);
			}
			break;
		case Mode_24:
			for (int i = 0; i < 24; i++) {
				int padding = 0;
				if (i % 3 == 0) {
					padding = markerPadding;
					tickPaint.setStrokeWidth(5);
				}
				else {
					padding = markerPadding * 2 / 3;
					tickPaint.setStrokeWidth(3);
				}
				canvas.drawLine(param.centerX, param.centerY + param.radius - markerPadding - padding, param.centerX,
						param.centerY + param.radius - markerPadding, tickPaint);

				canvas.rotate(15, param.centerX, param.centerY);
			}
			break;
		}
	}

	/**
	 * markerPadding is computed only while still unset, so later instances reuse the first one's
	 * value. The TextView exists only to supply the theme's default text colour for the hands.
	 */
	private void initView() {
		if (markerPadding <= 0)
			markerPadding = (int) DensityUtils.dpToPx(getContext(), 20);
		textView = new TextView(getContext());
		setMinimumWidth(50);
		setMinimumHeight(50);
	}

	/**
	 * Clearing the bitmap forces drawFace() to rebuild the dial on the next draw.
	 */
	private void recycleFace() {
		if (faceBitmap != null)
			faceBitmap.recycle();
		faceBitmap = null;
	}

	private void vibrate() {
		Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(30);
	}

	private void notifyUpdate() {
		if (updateListener != null)
			updateListener.onTimeChanged(hour, minute);
	}

	/**
	 * Integer division happens before the float conversion, e.g. a width of 401 with no padding
	 * gives centerX 200 and radius 200.
	 */
	private DrawingParams getDrawingParams() {
		DrawingParams param = new DrawingParams();
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		param.centerX = w / 2 + getPaddingLeft();
		param.centerY = h / 2 + getPaddingTop();
		param.radius = Math.min(w, h) / 2;
		return param;
	}

	/**
	 * Degrees per hour, so 12 or 24 hours make a full circle.
	 */
	private int getHourStep() {
		int hh = 30;
		switch (mode) {
		case Mode_24:
			hh = 15;
			break;
		}
		return hh;
	}

	private float getInnerRadius() {
		return getDrawingParams().radius * 2 / 3;
	}

	/**
	 * Order matters: background, cached dial, hour hand, then minute hand. Each rotation is undone
	 * so the next hand starts from an upright canvas. The hour angle ignores minutes, e.g. hour 3
	 * in 12-hour mode gives 90°.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawFace();
		canvas.drawBitmap(faceBitmap, 0, 0, null);
		DrawingParams params = getDrawingParams();
		int thetaHour = getHourStep() * hour;
		float r = getInnerRadius();
		handPaint.setColor(textView.getTextColors().getDefaultColor());
		handPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 3));
		canvas.rotate(thetaHour, params.centerX, params.centerY);
		canvas.drawLine(params.centerX, params.centerY, params.centerX, params.centerY - r + markerPadding, handPaint);
		canvas.drawCircle(params.centerX, params.centerY - r + markerPadding, markerPadding / 2, handPaint);
		canvas.rotate(-thetaHour, params.centerX, params.centerY);
		// Six degrees per minute, e.g. minute 15 points right at 90°.
		int thetaMinute = 6 * minute;
		handPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 1));
		canvas.rotate(thetaMinute, params.centerX, params.centerY);
		canvas.drawLine(params.centerX, params.centerY, params.centerX, params.centerY - params.radius + markerPadding,
				handPaint);
		canvas.drawCircle(params.centerX, params.centerY - params.radius + markerPadding, markerPadding / 2, handPaint);
		canvas.rotate(-thetaMinute, params.centerX, params.centerY);
	}

	public ClockMode getMode() {
		return mode;
	}

	@Override
	protected int getSuggestedMinimumHeight() {
		return (int) DensityUtils.dpToPx(getContext(), 200);
	}

	@Override
	protected int getSuggestedMinimumWidth() {
		return (int) DensityUtils.dpToPx(getContext(), 200);
	}

	/**
	 * Requests a 200 dp square plus padding; the parent's measure spec can still narrow or widen
	 * it.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
		int h = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSizeAndState(w, widthMeasureSpec, 1), resolveSizeAndState(h, heightMeasureSpec, 0));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();

		// Same center as getDrawingParams(), recomputed here.
		float centerX = width / 2 + getPaddingLeft();
		float centerY = height / 2 + getPaddingTop();

		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			float radius = Math.min(width, height) / 2;
			float x = event.getX() - centerX;
			float y = event.getY() - centerY;

			double r = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
			float r2 = getInnerRadius();
			// The minute ring is checked first. With radius 300 and padding 40, 220..300 picks the
			// minute hand and 120..200 (inner radius 200) picks the hour hand; any other distance
			// selects nothing.
			if ((r > radius - markerPadding * 2) && (r < radius))
				selectedHand = ClockHand.Minute;
			else if ((r > r2 - markerPadding * 2) && (r < r2))
				selectedHand = ClockHand.Hour;
			else
				selectedHand = null;
		}
		else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Returning true keeps the drag gesture's events coming even when no hand was hit.
			if (selectedHand == null)
				return true;
			double degree = GeoUtils.computeBearing(centerX, centerY, event.getX(), event.getY());
			if (selectedHand == ClockHand.Hour) {
				int h = hour;
				// Bearing 0 is up and increases clockwise; the division truncates, e.g. 100° / 30
				// gives 3. In 12-hour mode the top sector becomes 12, while 24-hour mode keeps 0.
				hour = (int) (degree / getHourStep());
				if ((mode == ClockMode.Mode_12) && (hour == 0)) {
					hour = 12;
				}
				// Acting only on a real change means one repaint, callback and vibration per step,
				// not one per move event.
				if (h != hour) {
					invalidate();
					notifyUpdate();
					vibrate();
				}
			}
			else if (selectedHand == ClockHand.Minute) {
				int m = minute;
				// Truncated to whole minutes, e.g. 95° gives 15.
				minute = (int) (degree / 6);
				if (m != minute) {
					invalidate();
					notifyUpdate();
					vibrate();
				}
			}
		}
		else if ((event.getActionMasked() == MotionEvent.ACTION_UP) || (event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
			selectedHand = null;
		}
		else
			return false;
		return true;
	}

	public void setMode(ClockMode mode) {
		// The hour starts from the 12-hour field, so a switch to 24-hour mode in the afternoon
		// moves it to 12..23.
		if (this.mode == ClockMode.Mode_12 && mode == ClockMode.Mode_24
				&& Calendar.getInstance().get(Calendar.AM_PM) == Calendar.PM)
			hour = hour % 12 + 12;
		this.mode = mode;
		// The cached face still holds the old marker count, so it is discarded here.
		recycleFace();
	}

	public void setUpdateListener(OnTimeChangeListener updateListener) {
		this.updateListener = updateListener;
	}
}
