// Stand-in for the cloud drive client's connection failure listener (not served by any registry): see README.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface r {
    /** The connection failed. */
    void a(ConnectionResult result);
}
