// Stand-in for the cloud drive client's create-file result (not served by any registry): see README.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.y;

/** The result of creating a file: the file. */
public class m implements y {
    private final Status status;
    private final Item file;

    m(Status status, Item file) {
        this.status = status;
        this.file = file;
    }

    @Override
    public Status b() {
        return status;
    }

    public Item a() {
        return file;
    }
}
