/*
 * Receives the outcome of one PermissionHelper.checkAndRequest call, either granted or denied.
 */
package com.renrodor.commons.permission.request;

public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
