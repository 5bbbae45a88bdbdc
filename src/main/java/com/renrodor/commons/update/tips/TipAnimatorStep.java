/*
 * End action of one fade, which starts the next tip's fade in the chain.
 */
package com.renrodor.commons.update.tips;

class TipAnimatorStep implements Runnable {
    final TipAnimator animator;

    TipAnimatorStep(TipAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.showNext();
    }
}
