/*
 * Robolectric tests of TimeView's touch handling. clock builds a measured, laid-out and drawn 400
 * by 400 view in the given ClockMode and sets a listener that records every reported hour:minute
 * into changes; touch feeds the view synthetic motion events. A drag that starts near the edge
 * sets minutes and one that starts inside sets hours. Each test first moves away from the starting
 * value and then clears changes, so only the moves under test are compared.
 */
package com.renrodor.commons;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.renrodor.commons.ui.ClockMode;
import com.renrodor.commons.ui.TimeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The clock face: a 400 x 400 view, centre (200, 200), outer ring radius 200, inner ring about 133. */
@RunWith(RobolectricTestRunner.class)
public class TimeViewTest {
    private final List<String> changes = new ArrayList<>();

    private TimeView clock(ClockMode mode) {
        TimeView view = new TimeView(Robolectric.setupActivity(Activity.class));
        view.setMode(mode);
        // Measuring, laying out and drawing before any touch fix the centre and the ring radii
        // that the touch coordinates below depend on.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        view.setUpdateListener((hour, minute) -> changes.add(hour + ":" + minute));
        view.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        return view;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all zero. The event is recycled after handling
        // because obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void outerRingSetsTheMinuteOncePerChange() {
        TimeView view = clock(ClockMode.Mode_12);
        // (200, 20) is 180 from the centre, on the outer ring at twelve o'clock. The move to (380,
        // 200) sets a minute that may or may not differ from the start, and clearing drops
        // whatever it reported.
        touch(view, MotionEvent.ACTION_DOWN, 200, 20);
        touch(view, MotionEvent.ACTION_MOVE, 380, 200);
        changes.clear();
        // Straight down gives 30 minutes. (199, 380) still maps to 30 and reports nothing, and
        // (20, 200) gives 45. The hour stays at the value the clock started with.
        touch(view, MotionEvent.ACTION_MOVE, 200, 380);
        touch(view, MotionEvent.ACTION_MOVE, 199, 380);
        touch(view, MotionEvent.ACTION_MOVE, 20, 200);
        assertEquals("[" + changes.get(0).split(":")[0] + ":30, " + changes.get(0).split(":")[0] + ":45]", changes.toString());
    }

    @Test
    public void innerRingSetsTheHourIn12And24HourMode() {
        TimeView view = clock(ClockMode.Mode_12);
        // (310, 200) is 110 from the centre, inside the inner ring, so the whole drag sets hours
        // even when later moves reach the outer edge.
        touch(view, MotionEvent.ACTION_DOWN, 310, 200);
        // The clock starts at the current hour: leave 6 first, so that the move to 6 is a change.
        touch(view, MotionEvent.ACTION_MOVE, 380, 200);
        changes.clear();
        touch(view, MotionEvent.ACTION_MOVE, 200, 380);
        touch(view, MotionEvent.ACTION_MOVE, 200, 20);
        // After the lift, a further move reports nothing, so the list ends at 12.
        touch(view, MotionEvent.ACTION_UP, 200, 20);
        touch(view, MotionEvent.ACTION_MOVE, 380, 200);
        String minute = changes.get(0).split(":")[1];
        assertEquals("[6:" + minute + ", 12:" + minute + "]", changes.toString());

        changes.clear();
        // In 24-hour mode an inner-ring drag to the left gives 18 and one straight up gives 0, not
        // 12.
        view = clock(ClockMode.Mode_24);
        touch(view, MotionEvent.ACTION_DOWN, 310, 200);
        touch(view, MotionEvent.ACTION_MOVE, 20, 200);
        touch(view, MotionEvent.ACTION_MOVE, 200, 20);
        assertEquals("[18:" + minute + ", 0:" + minute + "]", changes.toString());

        // At 15:xx a 24-hour clock starts at hour 15.
        changes.clear();
        TimeZone zone = TimeZone.getDefault();
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset makes the local hour 15 now. With UTC hour 10, (15 - 10 + 36) % 24 - 12 = 5,
        // so UTC+5 reads 15. The +36 keeps the remainder non-negative and the -12 keeps the offset
        // between -12 and +11 hours.
        TimeZone.setDefault(new SimpleTimeZone(((15 - utc + 36) % 24 - 12) * 3600000, "PM"));
        try {
            view = clock(ClockMode.Mode_24);
        } finally {
            // The default zone is restored in finally, so later tests see the real zone even if
            // building fails. The clock is expected to take its starting hour while it is built.
            TimeZone.setDefault(zone);
        }
        // An outer-ring drag changes only minutes, so the hour in the first report is the hour the
        // clock started at.
        touch(view, MotionEvent.ACTION_DOWN, 200, 20);
        touch(view, MotionEvent.ACTION_MOVE, 380, 200);
        touch(view, MotionEvent.ACTION_MOVE, 200, 380);
        assertEquals("15", changes.get(0).split(":")[0]);
    }
}
