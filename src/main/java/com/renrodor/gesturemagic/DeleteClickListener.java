/*
 * Confirms a deletion from MainActivity's dialog: it removes the gesture by id from the activity's
 * store, saves the store, then rebuilds the on-screen list so the removed panel disappears.
 */
package com.renrodor.gesturemagic;

import android.content.DialogInterface;

import com.renrodor.gesturemagic.storage.Gesture;

class DeleteClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final Gesture gestureAction;

    DeleteClickListener(MainActivity activity, Gesture gestureAction) {
        this.activity = activity;
        this.gestureAction = gestureAction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.gestureStore.removeGesture(gestureAction.getId());
        activity.gestureStore.save();

        activity.refreshGestureList();
    }
}
