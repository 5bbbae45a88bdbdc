/*
 * Second step of DriveBackup: when the create call's result passes result.b().e(), it hands the
 * result to DriveBackup.openFile to continue the chain; otherwise it dismisses progress and
 * reports the failure, stopping the backup.
 */
package com.renrodor.gesturemagic.backup;

import com.google.android.gms.common.api.y;
import com.google.android.gms.common.api.z;
import com.google.android.gms.drive.m;

class CreateFileCallback implements z {
  final DriveBackup backup;

  CreateFileCallback(DriveBackup backup) {
    this.backup = backup;
  }

  @Override public void a(y y) {
    onFileCreated((m) y);
  }

  public void onFileCreated(m result) {
    if (!result.b().e()) {
      backup.connector.hideProgress();
      backup.connector.showToast("Failed to create file. "
          + result.b().c());
      return;
    }

    backup.openFile(result);
  }
}
