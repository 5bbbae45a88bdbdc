package com.renrodor.gesturemagic.storage;

/**
 * An enumeration of the supported gesture types.
 */
public enum GestureType {
    /**
     * The gesture launches an app.
     */
    LAUNCH_APP,
    /**
     * The gesture dials a phone number.
     */
    DIAL_PHONE,
    /**
     * The gesture launches a URL.
     */
    LAUNCH_URL;
}
