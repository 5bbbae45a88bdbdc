// Stand-in's own class for the cloud drive client's file access (not served by any registry): see README.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.n;

/** Reaches the drive's root folder and its files. */
public class Files {
    /** The root folder. */
    public l a(n client) {
        return new l();
    }

    /** The file with that id. */
    public Item a(n client, String id) {
        return new Item(id);
    }
}
