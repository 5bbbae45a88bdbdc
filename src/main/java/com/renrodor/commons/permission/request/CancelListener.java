/*
 * Reports a denial when the rationale dialog is cancelled without pressing a button, as by back
 * press, so the callback still gets an answer.
 */
package com.renrodor.commons.permission.request;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final PermissionHelper owner;

    CancelListener(PermissionHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Permission denied
        owner.listener.onDenied();
    }
}
