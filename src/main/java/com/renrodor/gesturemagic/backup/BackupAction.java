package com.renrodor.gesturemagic.backup;

/**
 * A strategy for running backups.
 */
public interface BackupAction {
  /**
   * Run this strategy once the connection to Google Drive is established.
   */
  void execute();
}
