// Stand-in for the cloud drive client's file metadata (not served by any registry): see README.
package com.google.android.gms.drive;

/** One file of a listing. */
public class q {
    private final String id;
    private final String title;

    q(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /** The file's id. */
    public String a() {
        return id;
    }

    /** The file's title. */
    public String b() {
        return title;
    }
}
