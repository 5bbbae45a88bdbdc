// Stand-in for the cloud drive client's file contents (not served by any registry): see README.
package com.google.android.gms.drive;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Pending;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.n;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** An open file's contents. */
public class i {
    private final ParcelFileDescriptor descriptor;
    private final File workingCopy;
    private final File file;

    i(ParcelFileDescriptor descriptor, File workingCopy, File file) {
        this.descriptor = descriptor;
        this.workingCopy = workingCopy;
        this.file = file;
    }

    public ParcelFileDescriptor b() {
        return descriptor;
    }

    public InputStream c() {
        return new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
    }

    /**
     * Commits what was written: the working copy takes the file's place. The result is a Status;
     * the stand-in's callers change no metadata here.
     */
    public Pending a(n client, t changes) {
        return new Pending(() -> {
            try {
                descriptor.close();
            } catch (IOException e) {
                return new Status(e.getMessage());
            }
            if (workingCopy == null) {
                return new Status("Opened read only");
            }
            return workingCopy.renameTo(file) ? new Status(null) : new Status("Could not commit " + file.getName());
        });
    }
}
