/*
 * Runs the app listing as a ProgressTask with a wait message, then opens the picker.
 * doInBackground delegates to AppPicker.loadApps, and onResult passes the list with the stored
 * callback to AppPicker.showPicker.
 */
package com.renrodor.commons.picker.app;

import android.content.Context;

import com.renrodor.commons.picker.PickCallback;
import com.renrodor.commons.ui.ProgressTask;

import java.util.List;

class AppListTask extends ProgressTask {
    private final PickCallback callback;
    final AppPicker picker;

    AppListTask(AppPicker picker, Context context, String waitMessage, PickCallback callback) {
        super(context, waitMessage);
        this.picker = picker;
        this.callback = callback;
    }

    protected List loadApps(Void... params) {
        return picker.loadApps();
    }

    protected void onAppsLoaded(List result) {
        picker.showPicker(result, callback);
    }

    @Override
    protected void onResult(Object result) {
        onAppsLoaded((List) result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The params are ignored, and pick passes null for them.
        return loadApps((Void[]) params);
    }
}
