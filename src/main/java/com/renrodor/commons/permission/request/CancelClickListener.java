/*
 * Handles the Cancel button of the rationale dialog built by PermissionHelper by reporting the
 * permission as denied through the helper's current callback.
 */
package com.renrodor.commons.permission.request;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final PermissionHelper owner;

    CancelClickListener(PermissionHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {/* Permission denied */
        owner.listener.onDenied();
    }
}
