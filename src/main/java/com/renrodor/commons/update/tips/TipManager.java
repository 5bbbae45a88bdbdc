/*
 * Picks which one-time tips to show and shows them in a single non-cancelable dialog. display
 * drops tips already marked seen and tips whose condition does not fit this install. showTips then
 * adds a view with a dismiss button for each remaining tip and fades them in one by one. Seen
 * flags live in the common preferences file and are written when a tip is dismissed.
 */
package com.renrodor.commons.update.tips;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrodor.commons.LayoutIds;
import com.renrodor.commons.ViewIds;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class TipManager {
    private final Context context;
    /**
     * True when the app has not been updated since install; it selects between NEW_ONLY and
     * UPDATE_ONLY tips.
     */
    private final boolean isNewInstall;

    public TipManager(Context context, boolean isNewInstall) {
        this.context = context;
        this.isNewInstall = isNewInstall;
    }

    private void showTips(List tips, SharedPreferences prefs) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View baseView = inflater.inflate(LayoutIds.commons_onetime_tips_dialog, null);
        final LinearLayout messagesPanel = (LinearLayout) baseView.findViewById(ViewIds.messagesPanel);

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        Queue<View> messages = new LinkedList<>();

        for (Object obj : tips) {
            OneTimeTip message = (OneTimeTip) obj;
            View messageView = inflater.inflate(LayoutIds.commons_onetime_tip, null);
            // Inserting at index 0 puts the last tip first in the panel. The queue keeps list
            // order, so the first tip in the list still fades in first.
            messagesPanel.addView(messageView, 0); // Add message to first
            ((TextView) messageView.findViewById(ViewIds.messageText)).setText(message.getKey());

            TextView dismiss = (TextView) messageView.findViewById(ViewIds.dismissButton);
            dismiss.setOnClickListener(new TipDismissListener(dialog, prefs, messagesPanel, messageView, message));

            // Views stay fully transparent until TipAnimator fades them in, and the margin of 5 is
            // in pixels.
            messageView.setAlpha(0f);
            ((LinearLayout.LayoutParams) messageView.getLayoutParams()).bottomMargin = 5;
            messages.add(messageView);
        }

        Handler handler = new Handler();
        // Fading begins 500 ms after this call, on the looper of the thread that creates the
        // Handler.
        handler.postDelayed(new TipAnimator(this, messages), 500);

        // Set dialog content
        dialog.setContentView(baseView);
        // The dialog cannot be cancelled, so it goes away only when TipRemover finds the panel
        // empty after the last dismissal.
        dialog.setCancelable(false);

        dialog.show();
    }

    public void display(TipSource messageSource) {
        List messages = messageSource.getTips();
        if (!messages.isEmpty()) {
            // Some one-time messages may need to be displayed
            SharedPreferences prefs = context.getSharedPreferences("common_preferences.spg", Context.MODE_PRIVATE);
            List filteredMessages = new ArrayList<>();

            for (Object obj : messages) {
                OneTimeTip oneTimeTip = (OneTimeTip) obj;
                // A tip whose seen key exists is never shown again, whatever its condition. For
                // example, on a new install with UPDATE_ONLY A, NEW_ONLY B and ALWAYS C, none of
                // them seen, B and C are shown.
                if (!prefs.contains(oneTimeTip.getSeenKey())) {
                    // Message not yet seen, check condition
                    switch(oneTimeTip.getFrequency()) {
                        case UPDATE_ONLY:
                            if (!isNewInstall) {
                                filteredMessages.add(oneTimeTip);
                            }

                            break;
                        case NEW_ONLY:
                            if (isNewInstall) {
                                filteredMessages.add(oneTimeTip);
                            }

                            break;
                        case ALWAYS:
                            filteredMessages.add(oneTimeTip);
                            break;
                    }
                }
            }

            if (!filteredMessages.isEmpty()) {
                showTips(filteredMessages, prefs);
            }
        }
    }
}
