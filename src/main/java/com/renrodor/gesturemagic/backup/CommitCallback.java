/*
 * Final step of DriveBackup, called after the written contents are committed: it shows "Backup
 * finished!", or, when result.b().e() is false, the failure text from result.b().c(). Either way
 * the progress dialog is dismissed, which ends the flow.
 */
package com.renrodor.gesturemagic.backup;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.y;
import com.google.android.gms.common.api.z;

class CommitCallback implements z {
  final DriveBackup backup;

  CommitCallback(DriveBackup backup) {
    this.backup = backup;
  }

  @Override public void a(y y) {
    onCommitResult((Status) y);
  }

  public void onCommitResult(Status result) {
    if (!result.b().e()) {
      backup.connector.hideProgress();
      backup.connector.showToast("Failed to commit file. "
          + result.b().c());
      return;
    }
    backup.connector.showToast("Backup finished!");
    backup.connector.hideProgress();
  }
}
