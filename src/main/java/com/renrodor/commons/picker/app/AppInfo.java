/*
 * Holds what the app picker shows and returns for one app: its label, icon and package name.
 */
package com.renrodor.commons.picker.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public class AppInfo {
    private final CharSequence label;
    private final Drawable icon;
    private final CharSequence packageName;

    /**
     * Loads the label and icon through the package manager once, here, so the getters return
     * stored values. The label is kept as a String.
     */
    public AppInfo(Context context, PackageInfo packageInfo) {
        label = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        icon = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
        packageName = packageInfo.packageName;
    }

    /**
     * Takes ready values without touching the package manager.
     */
    public AppInfo(CharSequence label, CharSequence packageName, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
    }

    public CharSequence getLabel() {
        return label;
    }

    public CharSequence getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }
}
