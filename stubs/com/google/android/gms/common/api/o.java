// Stand-in for the cloud drive client's builder (not served by any registry): see README.
package com.google.android.gms.common.api;

import android.content.Context;

/** Builds a drive client. */
public class o {
    private final Context context;
    private q connectionCallbacks;
    private r failedListener;

    public o(Context context) {
        this.context = context;
    }

    /** Takes an API or a scope; the local folder needs no grant for either. */
    public o a(String apiOrScope) {
        return this;
    }

    public o a(q connectionCallbacks) {
        this.connectionCallbacks = connectionCallbacks;
        return this;
    }

    public o a(r failedListener) {
        this.failedListener = failedListener;
        return this;
    }

    /** Builds the client. */
    public n b() {
        // Builds even with no API added, unlike the public builder, which throws then.
        return new n(context, connectionCallbacks, failedListener);
    }
}
