/*
 * Turns a tap on a picker row into a pick. The row index from the dialog is looked up in the
 * adapter that drew the rows, and the AppInfo found there goes to the callback.
 */
package com.renrodor.commons.picker.app;

import android.content.DialogInterface;

import com.renrodor.commons.picker.PickCallback;

class AppClickListener implements DialogInterface.OnClickListener {
    private final AppAdapter adapter;
    private final PickCallback callback;
    final AppPicker picker;

    AppClickListener(AppPicker picker, AppAdapter adapter, PickCallback callback) {
        this.picker = picker;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppInfo appInfo = (AppInfo) adapter.getItem(which);
        callback.onPicked(appInfo);
    }
}
