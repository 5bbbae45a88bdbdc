// Stand-in for the cloud drive client's entry point (not served by any registry): see README.
package com.google.android.gms.drive;

/** The drive API, its name and the scope that DriveConnector asks for. */
public final class a {
    public static final String f = "drive";
    public static final String c = "drive.file";
    public static final Files h = new Files();
}
