// Stand-in for the cloud drive client (not served by any registry): see README.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.io.File;

/**
 * The drive client. Its drive is the folder "drive" in the app's own files.
 */
public class n {
    /** ConnectionResult's error code when the drive folder can't be made. */
    public static final int INTERNAL_ERROR = 8;

    private final File folder;
    private final q connectionCallbacks;
    private final r failedListener;
    private boolean connected;

    n(Context context, q connectionCallbacks, r failedListener) {
        this.folder = new File(context.getFilesDir(), "drive");
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    /** Connects; the callbacks hear of it later on the main looper. */
    public void b() {
        // This stub never calls the suspension callback; the public client calls it when its
        // connection to the service drops.
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = folder.isDirectory() || folder.mkdirs();
            if (connected) {
                connectionCallbacks.a((Bundle) null);
            } else {
                failedListener.a(new ConnectionResult(INTERNAL_ERROR));
            }
        });
    }

    /** Disconnects. */
    public void c() {
        connected = false;
    }

    /** The drive's folder, or null while not connected. */
    public File getFolder() {
        return connected ? folder : null;
    }
}
