/*
 * Handles the answer to the CALL_PHONE permission request that LauncherActivity makes for a dial
 * gesture. A grant places the call and a denial shows a message; in both cases the launcher is
 * closed.
 */
package com.renrodor.gesturemagic;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.renrodor.commons.permission.request.PermissionCallback;
import com.renrodor.gesturemagic.storage.Gesture;

class CallPermissionListener implements PermissionCallback {
    final LauncherActivity launcher;
    private final Gesture gestureAction;

    CallPermissionListener(LauncherActivity launcher, Gesture gestureAction) {
        this.launcher = launcher;
        this.gestureAction = gestureAction;
    }

    @Override
    public void onGranted() {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // The stored gesture data becomes the number after the tel: scheme, so stored data 5551234
        // dials tel:5551234.
        callIntent.setData(Uri.parse("tel:" + gestureAction.getData()));
        launcher.startActivity(callIntent);
        launcher.finish();
    }

    @Override
    public void onDenied() {
        Toast.makeText(launcher, "Can't call without permissions.", Toast.LENGTH_SHORT).show();
        launcher.finish();
    }
}
