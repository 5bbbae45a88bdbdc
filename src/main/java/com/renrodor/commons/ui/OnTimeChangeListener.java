/*
 * Callback that TimeView fires with the new hour and minute.
 */
package com.renrodor.commons.ui;

public interface OnTimeChangeListener {
	public void onTimeChanged(int hour, int minute);
}
