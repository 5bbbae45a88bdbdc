// Stand-in for the cloud drive client's result callback (not served by any registry): see README.
package com.google.android.gms.common.api;

/** Receives a result of a drive call. */
public interface z {
    void a(y result);
}
