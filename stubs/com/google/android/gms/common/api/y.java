// Stand-in for the cloud drive client's result type (not served by any registry): see README.
package com.google.android.gms.common.api;

/** A result of a drive call. */
public interface y {
    /** The call's status. */
    Status b();
}
