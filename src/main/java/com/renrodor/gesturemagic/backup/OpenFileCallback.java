/*
 * Third step of DriveBackup: once the newly created file is opened write-only and result.b().e()
 * holds, it hands the result to DriveBackup.writeFile. Otherwise it dismisses progress and reports
 * the failure from result.b().c().
 */
package com.renrodor.gesturemagic.backup;

import com.google.android.gms.common.api.y;
import com.google.android.gms.common.api.z;
import com.google.android.gms.drive.g;

class OpenFileCallback implements z {
  final DriveBackup backup;

  OpenFileCallback(DriveBackup backup) {
    this.backup = backup;
  }

  @Override public void a(y y) {
    onFileOpened((g) y);
  }

  public void onFileOpened(g result) {
    if (!result.b().e()) {
      backup.connector.hideProgress();
      backup.connector.showToast("Failed to open file. "
          + result.b().c());
      return;
    }

    backup.writeFile(result);
  }
}
