/*
 * Handles the Ok button of the rationale dialog by issuing the system permission request. Its
 * answer comes back through PermissionHelper.onRequestPermissionsResult to the callback.
 */
package com.renrodor.commons.permission.request;

import android.content.DialogInterface;

class RequestClickListener implements DialogInterface.OnClickListener {
    private final String permission;
    final PermissionHelper owner;

    RequestClickListener(PermissionHelper owner, String permission) {
        this.owner = owner;
        this.permission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.requestPermission(permission);
    }
}
