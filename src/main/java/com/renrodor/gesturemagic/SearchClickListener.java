/*
 * Handles the Search button of MainActivity's search dialog. It reads whatever strokes the
 * dialog's canvas holds at that moment and passes them to searchGestures, which rejects an empty
 * drawing and otherwise scores each listed gesture.
 */
package com.renrodor.gesturemagic;

import android.content.DialogInterface;

import com.renrodor.gesture.RawGestureData;
import com.renrodor.gesturemagic.ui.GestureCanvas;

class SearchClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final GestureCanvas gestureCanvas;

    SearchClickListener(MainActivity activity, GestureCanvas gestureCanvas) {
        this.activity = activity;
        this.gestureCanvas = gestureCanvas;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RawGestureData gestureStrokes = gestureCanvas.getRawGestureData();
        activity.searchGestures(gestureStrokes);
    }
}
