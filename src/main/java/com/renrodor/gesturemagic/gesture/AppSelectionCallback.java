/*
 * Lets GestureActivity receive the app picker's choice, passing each picked AppInfo to showAppInfo
 * so the app row shows it.
 */
package com.renrodor.gesturemagic.gesture;

import com.renrodor.commons.picker.PickCallback;
import com.renrodor.commons.picker.app.AppInfo;

class AppSelectionCallback implements PickCallback<AppInfo> {
	
	final GestureActivity activity;

	AppSelectionCallback(GestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPicked(AppInfo data) {
		activity.showAppInfo(data);
	}
}
