/*
 * Handles the file button of the backup dialog by opening the document creator; the chosen
 * destination comes back through onActivityResult.
 */
package com.renrodor.gesturemagic;

import android.content.DialogInterface;

class CreateFileBackupListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CreateFileBackupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startCreateDocument();
    }
}
