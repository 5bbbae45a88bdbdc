// Stand-in for the cloud drive client's listing result (not served by any registry): see README.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.y;

/** The result of listing a folder. */
public class h implements y {
    private final Status status;
    private final r list;

    h(Status status, r list) {
        this.status = status;
        this.list = list;
    }

    @Override
    public Status b() {
        return status;
    }

    public r c() {
        return list;
    }
}
