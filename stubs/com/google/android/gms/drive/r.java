// Stand-in for the cloud drive client's metadata list (not served by any registry): see README.
package com.google.android.gms.drive;

import java.util.List;

/** The files of a folder, newest first. */
public class r {
    private final List<q> entries;

    r(List<q> entries) {
        this.entries = entries;
    }

    /** How many there are. */
    public int b() {
        return entries.size();
    }

    public q b(int index) {
        return entries.get(index);
    }
}
