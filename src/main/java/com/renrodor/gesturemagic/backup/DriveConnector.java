/*
 * Owns the Drive API client and a progress dialog the user cannot cancel, and runs whichever
 * BackupAction was set last once the client connects. startBackup or startRestore stores the
 * strategy and calls connect, which starts the client and shows the dialog; the connected callback
 * then calls strategy.execute. The strategy's callbacks reach back through the protected getters
 * and the progress and toast helpers, and must end by hiding the dialog.
 */
package com.renrodor.gesturemagic.backup;

import android.app.ProgressDialog;
import android.content.IntentSender;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.drive.a;
import com.renrodor.gesturemagic.MainActivity;
import com.renrodor.gesturemagic.storage.GestureStore;

/**
 * Object that can connect to Google Drive and host a backup strategy while connecting and
 * downloading etc.
 */
public class DriveConnector implements q, r {
  /**
   * Replaced on each start call and read by the connected callback, so it must be set before
   * connect is called directly.
   */
  private BackupAction strategy;
  private final MainActivity activity;
  private final GestureStore dataStore;
  private final ProgressDialog progressDialog;
  private final n apiClient;
  
  public DriveConnector(MainActivity activity, GestureStore dataStore) {
    this.activity = activity;
    this.dataStore = dataStore;
    progressDialog = new ProgressDialog(activity, 0);
    apiClient = new o(activity)
        .a(a.f)
        .a(a.c)
        .a((q) this)
        .a((r) this)
        .b();

    // The user cannot dismiss the dialog, so it closes only through hideProgress or the cancel
    // calls in the connection callbacks.
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
  }

  /**
   * Start a backup, storing the current data on Google Drive.
   */
  public void startBackup() {
    strategy = new DriveBackup(this);

    connect();
  }

  @Override
  public void a(int cause) {
    progressDialog.cancel();
  }

  @Override
  public void a(Bundle connectionHint) {
    strategy.execute();
  }

  @Override
  public void a(ConnectionResult result) {
    // When result.a() holds, result.a is called with the activity and 1000, and only a
    // SendIntentException closes the progress dialog on that path. Otherwise the progress dialog
    // is cancelled before the dialog from c.a is shown.
    if (result.a()) {
      try {
        result.a(activity, 1000);
      } catch (IntentSender.SendIntentException e) {
        e.printStackTrace();
        progressDialog.cancel();
        showToast("Failed to connect to Google Drive.");
      }
    } else {
      progressDialog.cancel();
      com.google.android.gms.common.c.a(
          result.c(), activity, 0).show();
    }
  }

  protected void showToast(String message) {
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * Start restoring a previous backup from Google Drive.
   */
  public void startRestore() {
    strategy = new DriveRestore(this);

    connect();
  }

  protected void setProgressMessage(String message) {
    progressDialog.setMessage(message);
  }

  public void connect() {
    apiClient.b();

    progressDialog.setMessage("Connecting...");
    progressDialog.show();
  }

  /**
   * Disconnect from Google Drive.
   */
  public void disconnect() {
    apiClient.c();
  }

  protected MainActivity getActivity() {
    return activity;
  }
  protected n getApiClient() {
    return apiClient;
  }
  protected GestureStore getDataStore() {
    return dataStore;
  }
  /**
   * Hide the progress dialog.
   */
  public void hideProgress() {
    progressDialog.dismiss();
  }
}
