/*
 * Turns each test shape, an array x1, y1, x2, y2, into raw gesture data, a saved gesture or
 * touches on a view, always sampling the same eleven points so that drawn and stored shapes match.
 * It also finds and presses buttons for the screen tests.
 */
package com.renrodor.gesturemagic;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renrodor.gesture.Point;
import com.renrodor.gesture.RawGestureData;
import com.renrodor.gesturemagic.storage.Gesture;
import com.renrodor.gesturemagic.storage.GestureStore;
import com.renrodor.gesturemagic.storage.GestureType;

/** Test shapes, drawn as straight strokes from (x1, y1) to (x2, y2), and ways to store or draw them. */
public final class Gestures {
    public static final float[] HORIZONTAL = {20, 60, 180, 60};
    public static final float[] VERTICAL = {100, 20, 100, 180};
    public static final float[] DIAGONAL = {20, 20, 180, 180};

    public static RawGestureData raw(float[] shape) {
        RawGestureData data = new RawGestureData();
        data.startCurve();
        // Points lie at i/10 of the way, both ends included: HORIZONTAL gives x 20, 36, ... 180 at
        // y 60.
        for (int i = 0; i <= 10; i++) {
            data.addPoint(new Point(shape[0] + (shape[2] - shape[0]) * i / 10, shape[1] + (shape[3] - shape[1]) * i / 10));
        }
        return data;
    }

    public static Gesture store(Context context, int id, String name, float[] shape, GestureType type, String data) {
        // Each call uses a new store and saves, so later stores and screens see every gesture
        // saved before.
        GestureStore store = new GestureStore(context);
        Gesture gesture = new Gesture(id, name, new com.renrodor.gesture.Gesture(raw(shape)), type, data);
        store.addGesture(gesture);
        store.save();
        return gesture;
    }

    /** The first view under root that shows this text, such as a button. */
    public static View withText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view shows the text.
        return found.get(0);
    }

    /** Picks a menu item and then a button of the dialog it opens. */
    public static void choose(android.app.Activity activity, int menuItem, int button) {
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(menuItem);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Dialog button listeners run through the main looper, so it is idled before the caller
        // asserts.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Touches the view as a finger would: down, ten moves, up. */
    public static void draw(View canvas, float[] shape) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            // Twelve events: a down at step 0, moves for steps 1..10 and an up at step 10 again,
            // since step is capped; times rise by 1 ms each.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int step = Math.min(i, 10);
            MotionEvent event = MotionEvent.obtain(down, down + i, action,
                    shape[0] + (shape[2] - shape[0]) * step / 10, shape[1] + (shape[3] - shape[1]) * step / 10, 0);
            canvas.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
