package com.renrodor.commons.permission.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Needs onRequestPermissionsResult forwarded from the activity. Handles one pending request at a
 * time, because every request uses code 100.
 */
public class PermissionHelper {
    private final Activity activity;
    private final int requestCode = 100;
    /**
     * Set by checkAndRequest and read by the result and dialog listeners. It is null until
     * checkAndRequest has run, as in a helper made anew after the activity was recreated.
     */
    PermissionCallback listener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    final void requestPermission(String permission) {
        ActivityCompat.requestPermissions(activity, new String[] { permission }, requestCode);
    }

    /**
     * Results with any other request code, or with no listener to answer, are ignored. Only the
     * first permission is checked, and an empty result, as from an interrupted request, counts as
     * denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.requestCode && listener != null) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                listener.onGranted();
            } else {
                // Permission denied
                listener.onDenied();
            }
        }
    }

    public void checkAndRequest(String permission, String reason, PermissionCallback listener) {
        // Stored before any branch, so a later dialog or system result reaches this listener. A
        // newer call replaces it.
        this.listener = listener;

        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            // Permission is already available
            listener.onGranted();
        } else {
            // Permission is missing and must be requested.
            boolean required = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

            // The reason dialog appears only when the platform reports that a rationale should be
            // shown. Otherwise the system prompt is requested straight away.
            if (required) {
                // Explain why the permission is needed before requesting it
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Permission required");
                builder.setMessage(reason);

                builder.setPositiveButton("Ok", new RequestClickListener(this, permission));
                builder.setNegativeButton("Cancel", new CancelClickListener(this));
                // Back press or an outside tap also counts as a denial, so the listener still gets
                // an answer.
                builder.setOnCancelListener(new CancelListener(this));

                builder.show();
            } else {
                requestPermission(permission);
            }
        }
    }
}
