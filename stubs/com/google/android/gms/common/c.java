// Stand-in for the cloud drive client's error dialogs (not served by any registry): see README.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class c {
    /** A dialog telling of a connection error. */
    public static Dialog a(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Could not connect to the drive (error " + errorCode + ").")
                .setPositiveButton("Ok", null)
                .create();
    }
}
