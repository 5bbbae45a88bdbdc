/*
 * Handles the Drive button of the restore dialog by asking the activity's shared DriveConnector to
 * start a restore.
 */
package com.renrodor.gesturemagic;

import android.content.DialogInterface;

class RestoreBackupListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RestoreBackupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.driveConnector.startRestore();
    }
}
