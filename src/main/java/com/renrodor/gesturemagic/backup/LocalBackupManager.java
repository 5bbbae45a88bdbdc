/*
 * Exports the gesture store to, and imports it from, a content URI chosen by the caller, using the
 * activity's ContentResolver for the streams. Each method reports its outcome with a toast and
 * closes its stream in finally, logging but otherwise ignoring a failure to close. Unlike the
 * Drive flow, everything runs synchronously with no progress dialog.
 */
package com.renrodor.gesturemagic.backup;

import android.net.Uri;
import android.widget.Toast;

import com.renrodor.gesturemagic.MainActivity;
import com.renrodor.gesturemagic.storage.GestureStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Backup manager that reads and writes backup data through content URIs.
 */
public class LocalBackupManager {
  private final MainActivity activity;
  private final GestureStore dataStore;

  public LocalBackupManager(MainActivity activity, GestureStore dataStore) {
    this.activity = activity;
    this.dataStore = dataStore;
  }

  public void exportData(Uri destination) {
    OutputStream fileOutput = null;
    try {
      try {
        // If openOutputStream throws, fileOutput stays null and the finally block skips closing.
        fileOutput = activity.getContentResolver().openOutputStream(destination);
        dataStore.exportData(fileOutput);
        Toast.makeText(activity, "Backup finished!", Toast.LENGTH_SHORT).show();
      } catch (IOException e) {
        Toast.makeText(activity, "Unable to save data to file", Toast.LENGTH_SHORT).show();
        e.printStackTrace();
      }
    } finally {
      if (fileOutput != null) {
        try {
          fileOutput.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public void importData(Uri source) {
    InputStream in = null;
    try {
      try {
        in = activity.getContentResolver().openInputStream(source);
        // A false result from importData leaves the list unrefreshed and shows no toast.
        if (dataStore.importData(in)) {
          activity.refreshGestureList();
          Toast.makeText(activity, "Backup restored!", Toast.LENGTH_SHORT).show();
        }
      } catch (FileNotFoundException e) {
        Toast.makeText(activity, "Unable to open file", Toast.LENGTH_SHORT).show();
        e.printStackTrace();
      } catch (IOException e) {
        Toast.makeText(activity, "Unable to get data from file", Toast.LENGTH_SHORT).show();
        e.printStackTrace();
      }
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
