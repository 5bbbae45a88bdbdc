// Stand-in for the cloud drive client's open-file result (not served by any registry): see README.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.y;

/** The result of opening a file: its contents. */
public class g implements y {
    private final Status status;
    private final i contents;

    g(Status status, i contents) {
        this.status = status;
        this.contents = contents;
    }

    @Override
    public Status b() {
        return status;
    }

    public i c() {
        return contents;
    }
}
