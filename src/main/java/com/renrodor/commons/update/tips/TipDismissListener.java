/*
 * Dismisses one tip when its button is clicked. The tip fades out over 300 ms, then a TipRemover
 * marks it seen and takes it out of the panel.
 */
package com.renrodor.commons.update.tips;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

public class TipDismissListener implements View.OnClickListener {
    private final SharedPreferences prefs;
    final Dialog dialog;
    final LinearLayout layout;
    final View view;
    private final OneTimeTip tip;

    public TipDismissListener(Dialog dialog, SharedPreferences prefs, LinearLayout layout, View view,  OneTimeTip tip) {
        this.dialog = dialog;
        this.prefs = prefs;
        this.layout = layout;
        this.view = view;
        this.tip = tip;
    }

    /**
     * TipManager.display checks only whether the key is present, so the stored true just marks the
     * tip as seen for later runs.
     */
    final void markSeen() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(tip.getSeenKey(), true);
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        view.animate().setDuration(300).alpha(0f).withEndAction(new TipRemover(this));
    }
}
