/*
 * Fades tip views in one at a time. Each 400 ms fade ends with a TipAnimatorStep that polls the
 * next view, and the chain stops once the queue is empty.
 */
package com.renrodor.commons.update.tips;

import android.view.View;

import java.util.Queue;

class TipAnimator implements Runnable {
    private final Queue<View> queue;
    final TipManager manager;

    TipAnimator(TipManager manager, Queue<View> messages) {
        this.manager = manager;
        queue = messages;
    }

    final void showNext() {
        View nextMessage = queue.poll();
        if (nextMessage != null) {
            // Animate
            nextMessage.animate().setDuration(400).alpha(1f).withEndAction(new TipAnimatorStep(this));
        }
    }

    @Override
    public void run() {
        showNext();
    }
}
