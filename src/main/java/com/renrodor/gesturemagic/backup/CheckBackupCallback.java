/*
 * Receives the listing started by DriveRestore.execute and hands the first entry whose b() equals
 * "Gesture Magic Backup" to DriveRestore.openBackupFile. When nothing matches, or when
 * metadataResult.b().e() is false, it ends the restore by hiding the progress dialog and showing a
 * toast.
 */
package com.renrodor.gesturemagic.backup;

import com.google.android.gms.common.api.y;
import com.google.android.gms.common.api.z;
import com.google.android.gms.drive.h;
import com.google.android.gms.drive.q;
import com.google.android.gms.drive.r;

class CheckBackupCallback implements z {
  final DriveRestore restore;

  CheckBackupCallback(DriveRestore restore) {
    this.restore = restore;
  }

  @Override public void a(y y) {
    onMetadataResult((h) y);
  }

  public void onMetadataResult(h metadataResult) {
    if (metadataResult.b().e()) {
      r buffer =
          metadataResult.c();
      // Matching is by exact, case-sensitive name, and the first match in buffer order wins.
      for (int i = 0; i < buffer.b(); i++) {
        q metadata = buffer.b(i);
        if ("Gesture Magic Backup".equals(metadata.b())) {
          restore.openBackupFile(metadata);
          return;
        }
      }
      restore.connector.showToast("No backup found on Google Drive.");
      restore.connector.hideProgress();
    } else {
      restore.connector.hideProgress();
      restore.connector.showToast("Failed to check backup file. "
          + metadataResult.b().c());
    }
  }
}
