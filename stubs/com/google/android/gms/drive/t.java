// Stand-in for the cloud drive client's metadata change set (not served by any registry): see README.
package com.google.android.gms.drive;

import java.util.Properties;

/** Title, description and MIME type of a file, as stored in its id.properties. */
public class t {
    final Properties values = new Properties();
}
