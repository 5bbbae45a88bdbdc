/*
 * Restores gestures from Drive in asynchronous steps: execute lists files, and CheckBackupCallback
 * picks the one named "Gesture Magic Backup". openBackupFile opens it read-only, and
 * OpenRestoreCallback then calls readBackupFile, which imports it into the store. All steps share
 * the DriveConnector's client and progress dialog, which readBackupFile dismisses on every
 * outcome.
 */
package com.renrodor.gesturemagic.backup;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.drive.a;
import com.google.android.gms.drive.g;
import com.google.android.gms.drive.i;
import com.google.android.gms.drive.l;
import com.google.android.gms.drive.q;

import java.io.IOException;
import java.io.InputStream;

public class DriveRestore implements BackupAction {
  final DriveConnector connector;

  public DriveRestore(DriveConnector connector) {
    this.connector = connector;
  }

  void openBackupFile(q file) {
    connector.setProgressMessage("Opening backup file...");
    a.h.a(connector.getApiClient(),
        file.a())
        .a(connector.getApiClient(),
            ParcelFileDescriptor.MODE_READ_ONLY, null)
        .a(new OpenRestoreCallback(this));
  }

  void readBackupFile(g file) {
    connector.setProgressMessage("Reading backup file...");
    i contents = file.c();

    InputStream in = null;
    try {
      in = contents.c();
      // The list is refreshed and success reported only when importData returns true; a false
      // return ends silently apart from the dialog closing in finally.
      if (connector.getDataStore().importData(in)) {
        connector.getActivity().refreshGestureList();
        connector.showToast("Backup restored successfully");
      }
    } catch (final IOException e) {
      connector.showToast("Failed to read backup file. " + e.getMessage());
      e.printStackTrace();
    } catch (final Exception e) {
      connector.showToast("Failed to restore backup. " + e.getMessage());
      e.printStackTrace();
    } finally {
      connector.hideProgress();
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void execute() {
    l driveRes = a.h.a(connector.getApiClient());

    connector.setProgressMessage("Checking backup file on Google Drive...");
    driveRes.a(connector.getApiClient())
        .a(new CheckBackupCallback(this));
  }
}
