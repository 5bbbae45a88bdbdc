// Stand-in for the cloud drive client's ConnectionResult (not served by any registry): see README.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/**
 * Why a connection failed. The stand-in's drive is a local folder, so no failure can be resolved
 * by the user.
 */
public class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /** Whether the user can resolve the failure. */
    public boolean a() {
        return false;
    }

    /** Starts the resolution; there is none here. */
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Throws here; the public class just returns when it has no resolution.
        throw new IntentSender.SendIntentException("Nothing to resolve for error " + errorCode);
    }

    /** The error code. */
    public int c() {
        return errorCode;
    }
}
