/*
 * Lets the user choose one installed app that is not a system app. pick starts an AppListTask,
 * which calls loadApps to build AppInfo entries and then showPicker to list them in a dialog. Taps
 * on that dialog's rows go to the callback.
 */
package com.renrodor.commons.picker.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renrodor.commons.picker.PickCallback;

import java.util.ArrayList;
import java.util.List;

public class AppPicker {
    private final Context context;

    public AppPicker(Context context) {
        this.context = context;
    }

    final List loadApps() {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> list = pm.getInstalledPackages(0);
        List apps = new ArrayList();

        for (PackageInfo packageInfo : list) {
            // Any package flagged FLAG_SYSTEM is skipped, so only non-system apps are listed.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(new AppInfo(context, packageInfo));
            }
        }

        return apps;
    }

    final void showPicker(List apps, PickCallback callback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select an app");

        AppAdapter adapter = new AppAdapter(context, apps);
        // The same adapter goes to the click listener, so a tapped index maps back to the AppInfo
        // shown in that row.
        builder.setAdapter(adapter, new AppClickListener(this, adapter, callback));

        builder.show();
    }

    public void pick(PickCallback callback) {
        new AppListTask(this, context, "Retrieving apps list...", callback).execute((Void[]) null);
    }
}
