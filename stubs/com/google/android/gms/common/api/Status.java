// Stand-in for the cloud drive client's Status (not served by any registry): see README.
package com.google.android.gms.common.api;

/** Success, or a failure with its message. */
public class Status implements y {
    private final String failure;

    /** @param failure null for success, else what went wrong */
    public Status(String failure) {
        this.failure = failure;
    }

    @Override
    public Status b() {
        return this;
    }

    /** Whether the call succeeded. */
    public boolean e() {
        return failure == null;
    }

    /** The failure's message, null on success. */
    public String c() {
        return failure;
    }
}
