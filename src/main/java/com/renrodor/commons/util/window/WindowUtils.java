/*
 * Window helpers that show an Activity over the lock screen and keep the soft keyboard hidden.
 */
package com.renrodor.commons.util.window;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public final class WindowUtils {
	public static void showOverLockscreen(Activity activity) {
		final KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
		boolean inKeyguardRestrictedInputMode = keyguardManager.inKeyguardRestrictedInputMode();

		final Window window = activity.getWindow();
		// Flags are added only while the keyguard restricts input, so an unlocked device's window
		// is left unchanged. They show the window over the lock screen, dismiss a non-secure
		// keyguard and turn the screen on.
		if (inKeyguardRestrictedInputMode) {
			window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
			window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
		}
	}
	
	public static void hideSoftInput(Activity activity){
		// ALWAYS_HIDDEN keeps the keyboard hidden even when the window gains focus.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
}
