// Stand-in for the cloud drive client's folder (not served by any registry): see README.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Pending;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.n;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/** The drive's root folder. */
public class l {
    /**
     * Creates an empty file with the change set's metadata; the result is an m. The callers give
     * no initial contents.
     */
    public Pending a(n apiClient, final t changes, i contents) {
        return new Pending(() -> {
            File folder = apiClient.getFolder();
            if (folder == null) {
                return new m(new Status("Not connected"), null);
            }
            String id = UUID.randomUUID().toString();
            try (OutputStream meta = new FileOutputStream(new File(folder, id + ".properties"))) {
                // The contents argument is never read, so the new file always starts empty,
                // whereas the drive client's createFile writes any contents it is given into the
                // new file.
                new File(folder, id).createNewFile();
                changes.values.store(meta, null);
            } catch (IOException e) {
                return new m(new Status(e.getMessage()), null);
            }
            return new m(new Status(null), new Item(id));
        });
    }

    /** Lists the folder's files, newest first; the result is an h. */
    public Pending a(n apiClient) {
        return new Pending(() -> {
            File folder = apiClient.getFolder();
            if (folder == null) {
                return new h(new Status("Not connected"), null);
            }
            File[] metaFiles = folder.listFiles((dir, name) -> name.endsWith(".properties"));
            Arrays.sort(metaFiles, (x, y) -> Long.compare(y.lastModified(), x.lastModified()));
            List<q> entries = new ArrayList<>();
            for (File metaFile : metaFiles) {
                Properties values = new Properties();
                try (InputStream in = new FileInputStream(metaFile)) {
                    values.load(in);
                } catch (IOException e) {
                    return new h(new Status(e.getMessage()), null);
                }
                String name = metaFile.getName();
                entries.add(new q(name.substring(0, name.length() - ".properties".length()), values.getProperty("title")));
            }
            return new h(new Status(null), new r(entries));
        });
    }
}
