package com.renrodor.gesturemagic.callback;

import com.renrodor.gesture.RawGestureData;

/**
 * Receives the raw data of each gesture the recognizer reports.
 */
public interface GestureCallback {
    /**
     * Called when a gesture is recognized.
     * 
     * @param gesture
     *            Gesture Data.
     */
    void onGestureRecognized(RawGestureData gesture);
}
