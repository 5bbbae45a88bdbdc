/*
 * Handles the file button of the restore dialog by opening a document picker; the chosen file is
 * imported in onActivityResult.
 */
package com.renrodor.gesturemagic;

import android.content.DialogInterface;

class RestoreFileListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RestoreFileListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startOpenDocument();
    }
}
