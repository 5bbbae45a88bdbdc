/*
 * Robolectric tests of MainActivity's about dialog, its first-start dialogs and its share intent,
 * driven through the menu and by starting the activity. tipsDialog finds the tips dialog among all
 * shown dialogs by its messages panel, because the latest alert is the what's-new one. The
 * first-start test starts the activity twice on the same stored state, so the dismissals made in
 * the first run decide what the second run shows.
 */
package com.renrodor.gesturemagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ActivityChooserModel;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.renrodor.commons.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The manager's about dialog, what's new with its one-time tips, and share action. */
@RunWith(RobolectricTestRunner.class)
public class AboutWhatsNewShareTest {
    /**
     * Returns the first shown dialog that contains a messages panel, or null when none does.
     */
    private static Dialog tipsDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(ViewIds.messagesPanel) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aboutShowsIconVersionAndChanges() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        // Compares the resource id the about icon's drawable was created from, not its pixels.
        assertEquals(R.drawable.main_icon,
                shadowOf(((ImageView) about.findViewById(ViewIds.aboutIcon)).getDrawable()).getCreatedFromResId());
        assertEquals("1.4", ((TextView) about.findViewById(ViewIds.txtVersion)).getText().toString());
        // The changes list holds one row for each entry of the what's-new string array.
        assertEquals(activity.getResources().getStringArray(R.array.whats_new_message).length,
                ((LinearLayout) about.findViewById(ViewIds.whatsNewList)).getChildCount());
    }

    @Test
    public void firstStartShowsWhatsNewAndTipsThatStayDismissed() {
        Robolectric.setupActivity(MainActivity.class);
        AlertDialog whatsNew = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("What's new in version 1.4", shadowOf(whatsNew).getTitle().toString());
        Dialog tips = tipsDialog();
        LinearLayout panel = tips.findViewById(ViewIds.messagesPanel);
        // Three tips are shown. The third is still fully transparent right after start, and after
        // two seconds of looper time the first has faded in to full opacity.
        assertEquals(3, panel.getChildCount());
        assertEquals(0f, panel.getChildAt(2).getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, panel.getChildAt(0).getAlpha(), 0f);

        TextView top = panel.getChildAt(0).findViewById(ViewIds.messageText);
        assertEquals("Please add application widget on home screen to use Gesture Launcher.", top.getText().toString());
        // Dismissing the top tip removes its row after a second of animation, while the dialog
        // stays open for the other two.
        panel.getChildAt(0).findViewById(ViewIds.dismissButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, panel.getChildCount());
        assertTrue(tips.isShowing());

        ShadowDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        // The latest alert is still the first run's, so starting again with the same version
        // opened no new what's-new alert.
        assertEquals(whatsNew, ShadowAlertDialog.getLatestAlertDialog());
        LinearLayout again = tipsDialog().findViewById(ViewIds.messagesPanel);
        // A new panel holding only the two undismissed tips shows that the dismissal was stored
        // across starts.
        assertTrue(again != panel);
        assertEquals(2, again.getChildCount());
        // Dismissing from the bottom row upward keeps index i valid while rows are removed. Once
        // the last row is gone, the dialog closes.
        for (int i = 1; i >= 0; i--) {
            again.getChildAt(i).findViewById(ViewIds.dismissButton).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertFalse(tipsDialog().isShowing());
    }

    @Test
    public void shareActionCarriesTheShareText() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Reads the intent held by the chooser model for the default share history file, which is
        // where the share action provider's intent can be found.
        Intent share = ActivityChooserModel.get(activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("I found useful App!", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi, I found a useful app to use gestures"));
    }
}
