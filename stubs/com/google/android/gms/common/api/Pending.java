// Stand-in's own class for the cloud drive client's pending answers (not served by any registry): see README.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * A drive call's answer to come: the work runs later on the main looper, and its result then
 * reaches the callback, never inside the call that asked for it.
 */
public class Pending {
    private final Supplier<y> work;

    public Pending(Supplier<y> work) {
        this.work = work;
    }

    /** Runs the work later and hands its result to the callback. */
    public void a(final z callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(work.get()));
    }
}
