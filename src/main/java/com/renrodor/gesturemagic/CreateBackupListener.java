/*
 * Handles the Drive button of MainActivity's backup dialog by starting a backup through the
 * activity's shared DriveConnector.
 */
package com.renrodor.gesturemagic;

import android.content.DialogInterface;

class CreateBackupListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CreateBackupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.driveConnector.startBackup();
    }
}
