/*
 * Runs the update checks for the app's own package. It shows tips when a source is given, then
 * shows the what's-new dialog for the change since the last stored version, and finally stores the
 * current version code. The stored version lives in the same preferences file that the tips use
 * for their seen flags.
 */
package com.renrodor.commons.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renrodor.commons.update.tips.TipManager;
import com.renrodor.commons.update.tips.TipSource;
import com.renrodor.commons.whatsnew.WhatsNewDialog;

public class UpdateChecker {
    private final Context context;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    private int getLastVersion() {
        SharedPreferences prefs = context.getSharedPreferences("common_preferences.spg", Context.MODE_PRIVATE);
        // Returns 0 when no version has been stored yet, as on the first check after install.
        return prefs.getInt("LastVersionBeforeUpdate", 0);
    }

    private void saveVersion(int currentVersion) {
        SharedPreferences.Editor editor = context.getSharedPreferences("common_preferences.spg", Context.MODE_PRIVATE).edit();
        editor.putInt("LastVersionBeforeUpdate", currentVersion);
        editor.commit();
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looks up the app's own package; a NameNotFoundException is rethrown unchecked, so
            // callers need not declare it.
            throw new RuntimeException(e);
        }
    }

    public void checkUpdate(int resWhatsNewId, TipSource tipSource) {
        PackageInfo packageInfo = getPackageInfo();
        // Read before saveVersion overwrites it, so WhatsNewDialog sees the version that ran
        // before this one.
        int lastVersion = getLastVersion();

        // A null tipSource skips tips entirely.
        if (null != tipSource) {
            // Equal install and update times mean the app has not been updated since install, so
            // it counts as a new install for the tip conditions.
            TipManager tipManager = new TipManager(context, packageInfo.firstInstallTime == packageInfo.lastUpdateTime);
            tipManager.display(tipSource);
        }

        new WhatsNewDialog(context, packageInfo, lastVersion).showWhatsNew(resWhatsNewId);

        saveVersion(packageInfo.versionCode);
    }

}
