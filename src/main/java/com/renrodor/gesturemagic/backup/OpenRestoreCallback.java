/*
 * Receives the read-only open started by DriveRestore.openBackupFile. When result.b().e() holds,
 * it passes the result to readBackupFile; otherwise it dismisses the progress dialog and shows the
 * text from result.b().c(), ending the restore.
 */
package com.renrodor.gesturemagic.backup;

import com.google.android.gms.common.api.y;
import com.google.android.gms.common.api.z;
import com.google.android.gms.drive.g;

class OpenRestoreCallback implements z {
  final DriveRestore restore;

  OpenRestoreCallback(DriveRestore restore) {
    this.restore = restore;
  }

  @Override
  public void a(y y) {
    onFileOpened((g) y);
  }

  public void onFileOpened(g result) {
    if (!result.b().e()) {
      restore.connector.hideProgress();
      restore.connector.showToast("Failed to open backup file. "
          + result.b().c());
      return;
    }

    restore.readBackupFile(result);
  }
}
