/*
 * Runs after a tip's fade-out: it marks the tip seen, removes its view, and dismisses the dialog
 * once no tip views remain.
 */
package com.renrodor.commons.update.tips;

class TipRemover implements Runnable {
    final TipDismissListener owner;

    TipRemover(TipDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.markSeen();
        owner.layout.removeView(owner.view);
        if (owner.layout.getChildCount() == 0) {
            // No more messages
            owner.dialog.dismiss();
        }
    }
}
