/*
 * Runs GestureActivity.populateFields when the activity's handler posts it.
 */
package com.renrodor.gesturemagic.gesture;

class PopulateRunnable implements Runnable {
	
	final GestureActivity activity;

	PopulateRunnable(GestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.populateFields();
	}
}
