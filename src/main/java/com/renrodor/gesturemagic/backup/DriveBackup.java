/*
 * Saves the gesture store to Drive as a chain of asynchronous steps: execute creates a file named
 * "Gesture Magic Backup", CreateFileCallback calls openFile, OpenFileCallback calls writeFile, and
 * CommitCallback reports the end. Every step reaches the client and the UI through the shared
 * DriveConnector, whose client must already be connected. Each failure branch dismisses the
 * progress dialog, so the dialog stays up only while the chain proceeds.
 */
package com.renrodor.gesturemagic.backup;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.drive.a;
import com.google.android.gms.drive.g;
import com.google.android.gms.drive.i;
import com.google.android.gms.drive.l;
import com.google.android.gms.drive.m;
import com.google.android.gms.drive.t;
import com.google.android.gms.drive.u;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Backup action that saves the current data to a new file on Google Drive.
 */
public class DriveBackup implements BackupAction {
  final DriveConnector connector;

  public DriveBackup(DriveConnector connector) {
    this.connector = connector;
  }

  void openFile(m file) {
    connector.setProgressMessage("Opening file...");
    file.a().a(connector.getApiClient(),
        ParcelFileDescriptor.MODE_WRITE_ONLY, null).a(new OpenFileCallback(this));
  }

  void writeFile(g file) {
    connector.setProgressMessage("Writing file...");
    i contents = file.c();
    FileOutputStream writer = null;
    try {
      // The export writes straight to the opened descriptor, and the commit is queued only after
      // exportData returns without an IOException, so a failed write is never committed here.
      writer = new FileOutputStream(contents.b().getFileDescriptor());
      connector.getDataStore().exportData(writer);
      connector.setProgressMessage("Commiting file...");
      contents.a(connector.getApiClient(), null).a(new CommitCallback(this));
    } catch (IOException e) {
      connector.hideProgress();
      connector.showToast("Failed to write file. " + e.getMessage());
      e.printStackTrace();
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override public void execute() {
    l driveRes = a.h.a(connector.getApiClient());
    connector.setProgressMessage("Creating file on Google Drive...");

    t changeSet = new u()
        .c("Gesture Magic Backup")
        .a("Gesture Magic Backup file")
        .b("text/html")
        .a();

    driveRes.a(connector.getApiClient(), changeSet, null).a(new CreateFileCallback(this));
  }
}
