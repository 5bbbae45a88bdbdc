// Stand-in's own class for a file on the cloud drive (not served by any registry): see README.
package com.google.android.gms.drive;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Pending;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.n;

import java.io.File;
import java.io.IOException;

/**
 * A file on the drive: its contents lie in the folder under its id, its metadata beside them in
 * id.properties. Opened to write, it is written to a working copy that a commit puts in place.
 */
public class Item {
    private final String id;

    Item(String id) {
        this.id = id;
    }

    /**
     * Opens the file in ParcelFileDescriptor's MODE_WRITE_ONLY or MODE_READ_ONLY; the result is a
     * g. The stand-in reports no progress to the listener.
     */
    public Pending a(n apiClient, final int mode, Object progressListener) {
        return new Pending(() -> {
            File folder = apiClient.getFolder();
            if (folder == null) {
                return new g(new Status("Not connected"), null);
            }
            File file = new File(folder, id);
            if (!file.isFile()) {
                return new g(new Status("No file " + id), null);
            }
            try {
                if (mode == ParcelFileDescriptor.MODE_WRITE_ONLY) {
                    File work = new File(folder, id + ".open");
                    return new g(new Status(null), new i(ParcelFileDescriptor.open(work,
                            mode | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE), work, file));
                }
                return new g(new Status(null),
                        new i(ParcelFileDescriptor.open(file, mode), null, file));
            } catch (IOException e) {
                return new g(new Status(e.getMessage()), null);
            }
        });
    }
}
