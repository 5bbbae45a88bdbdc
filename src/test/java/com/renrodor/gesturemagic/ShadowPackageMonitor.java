/*
 * Shadow whose register and unregister do nothing, so no PackageMonitor is hooked to the package
 * manager; Robolectric applies it only where the test configuration lists it.
 */
package com.renrodor.gesturemagic;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's package manager can't register package monitors, which the share menu's
 * ShareActionProvider does: here they listen to nothing.
 */
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {
    @Implementation
    protected void register(Context context, UserHandle user, Handler handler) {
    }

    @Implementation
    protected void unregister() {
    }
}
