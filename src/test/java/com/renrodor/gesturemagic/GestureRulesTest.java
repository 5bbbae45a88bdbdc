/*
 * Checks the gesture model and its storage without any screen: how raw points are normalised,
 * distances between gestures, RawGestureData's curves and bounds, and the JSON and
 * SharedPreferences round trip of a stored gesture. Robolectric gives each test a fresh
 * application, so the preferences start empty.
 */
package com.renrodor.gesturemagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renrodor.gesture.BoundingBox;
import com.renrodor.gesture.Point;
import com.renrodor.gesture.RawGestureData;
import com.renrodor.gesture.Stroke;
import com.renrodor.gesturemagic.storage.Gesture;
import com.renrodor.gesturemagic.storage.GestureStore;
import com.renrodor.gesturemagic.storage.GestureType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recognition model and the storage that the manager and launcher rest on. */
@RunWith(RobolectricTestRunner.class)
public class GestureRulesTest {
    @Test
    public void normalisationKeepsTheAspectWithTheLongerSideOver0To100() {
        // Bounds are 10..60 by 20..40. The minimum is subtracted first, then the longer side,
        // width 50, scales to 100, a factor of 2 on both axes. So (35, 30) becomes (25, 10) and
        // then (50, 20).
        RawGestureData raw = new RawGestureData();
        raw.startCurve();
        raw.addPoint(new Point(10, 20));
        raw.addPoint(new Point(35, 30));
        raw.addPoint(new Point(60, 40));
        Stroke stroke = new com.renrodor.gesture.Gesture(raw).getStroke(0);
        assertEquals(new Point(0, 0), stroke.getPoint(0));
        assertEquals(new Point(50, 20), stroke.getPoint(1));
        assertEquals(new Point(100, 40), stroke.getPoint(2));
    }

    @Test
    public void distanceIsNearZeroForTheSameShapeAtAnySizeAndFarForOthers() {
        // Both lines have zero height, so by that rule they normalise to the same eleven points
        // (0,0), (10,0) ... (100,0), giving distance 0.
        com.renrodor.gesture.Gesture line = new com.renrodor.gesture.Gesture(Gestures.raw(Gestures.HORIZONTAL));
        com.renrodor.gesture.Gesture longer = new com.renrodor.gesture.Gesture(Gestures.raw(new float[] {0, 300, 600, 300}));
        assertEquals(0, line.distanceTo(longer));
        // If distance is the mean of squared point gaps, vertical differs from horizontal by
        // 200·i² at point i, a mean of 7000, and diagonal by 100·i², a mean of 3500.
        assertTrue(line.distanceTo(new com.renrodor.gesture.Gesture(Gestures.raw(Gestures.VERTICAL))) > 5000);
        assertTrue(line.distanceTo(new com.renrodor.gesture.Gesture(Gestures.raw(Gestures.DIAGONAL))) > 3000);
    }

    @Test
    public void rawBoundsSpanAllCurvesAndEmptyCurvesAreDropped() {
        RawGestureData raw = new RawGestureData();
        assertNull(raw.getBounds());
        assertFalse(raw.hasData());
        raw.startCurve();
        raw.addPoint(new Point(30, 40));
        // The repeated startCurve and the last one leave empty curves, which are dropped; the
        // bounds then take x from 5 and 30 and y from 40 and 90.
        raw.startCurve();
        raw.startCurve();
        raw.addPoint(new Point(5, 90));
        raw.startCurve();
        assertTrue(raw.hasData());
        assertEquals(2, raw.getCurveCount());
        BoundingBox box = raw.getBounds();
        assertEquals(5, box.minX, 0);
        assertEquals(40, box.minY, 0);
        assertEquals(30, box.maxX, 0);
        assertEquals(90, box.maxY, 0);
    }

    @Test
    public void storedGestureSurvivesJsonAndTheStoreSavesToPreferences() throws Exception {
        RawGestureData raw = Gestures.raw(Gestures.DIAGONAL);
        raw.startCurve();
        // This stroke spans 180 both ways, so its end (180, 0) scales by 100/180 to (100, 0).
        raw.addPoint(new Point(0, 180));
        raw.addPoint(new Point(180, 0));
        Gesture gesture = new Gesture(5, "Both", new com.renrodor.gesture.Gesture(raw), GestureType.DIAL_PHONE, "555");
        Gesture copy = new Gesture(new org.json.JSONObject(gesture.toJson().toString()));
        assertEquals(5, copy.getId());
        assertEquals("Both", copy.getName());
        assertEquals(GestureType.DIAL_PHONE, copy.getType());
        assertEquals("555", copy.getData());
        assertEquals(2, copy.getStrokes().getStrokeCount());
        assertEquals(new Point(100, 0), copy.getStrokes().getStroke(1).getPoint(1));

        GestureStore store = new GestureStore(RuntimeEnvironment.getApplication());
        // Nothing is saved yet, so load reports false.
        assertFalse(store.load());
        store.addGesture(gesture);
        store.save();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("GestureDataFile", Context.MODE_PRIVATE)
                .getString("GestureList", "").contains("\"GestureName\":\"Both\""));
        // A new store finds gesture 5 without calling load itself.
        GestureStore reloaded = new GestureStore(RuntimeEnvironment.getApplication());
        assertEquals("Both", reloaded.getGesture(5).getName());
        reloaded.removeGesture(5);
        reloaded.save();
        assertTrue(new GestureStore(RuntimeEnvironment.getApplication()).getAllGestures().isEmpty());
    }
}
