// Stand-in for the cloud drive client's change set builder (not served by any registry): see README.
package com.google.android.gms.drive;

/** Builds a change set. */
public class u {
    private final t changes = new t();

    /** The title. */
    public u c(String title) {
        changes.values.setProperty("title", title);
        return this;
    }

    /** The description. */
    public u a(String description) {
        changes.values.setProperty("description", description);
        return this;
    }

    /** The MIME type. */
    public u b(String mimeType) {
        changes.values.setProperty("mimeType", mimeType);
        return this;
    }

    public t a() {
        return changes;
    }
}
