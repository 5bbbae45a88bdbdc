/*
 * Robolectric tests for three rules of the commons library: which one-time tips a TipManager shows
 * for each install state, when a WhatsNewDialog opens for a stored version code, and the compass
 * angle from GeoUtils.computeBearing. The tip test reads what was shown back from the latest
 * dialog's messages panel through shownTips. The other two tests build their inputs directly and
 * check one result per case.
 */
package com.renrodor.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrodor.commons.update.tips.OneTimeTip;
import com.renrodor.commons.update.tips.ShowCondition;
import com.renrodor.commons.update.tips.TipManager;
import com.renrodor.commons.util.GeoUtils;
import com.renrodor.commons.whatsnew.WhatsNewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Rules of the commons library: the tip filter, the what's-new states and the bearing. */
@RunWith(RobolectricTestRunner.class)
public class CommonsRulesTest {
    /**
     * Joins the text of every row in the latest dialog's messages panel, each row followed by a
     * space, so two rows read "welcome new ". A dialog must already be shown, because the panel
     * lookup runs on the latest one.
     */
    private static String shownTips() {
        LinearLayout panel = ShadowDialog.getLatestDialog().findViewById(ViewIds.messagesPanel);
        String texts = "";
        for (int i = 0; i < panel.getChildCount(); i++) {
            texts += ((TextView) panel.getChildAt(i).findViewById(ViewIds.messageText)).getText() + " ";
        }
        return texts;
    }

    @Test
    public void tipFilterFollowsTheInstallStateAndSkipsSeenOnes() {
        Context context = Robolectric.setupActivity(android.app.Activity.class);
        OneTimeTip seen = new OneTimeTip(ShowCondition.ALWAYS, "seen");
        // The same key in every run of the app, not one from the enum's identity hash.
        assertEquals("OneTimeMessageSeenId--" + java.util.Objects.hash("ALWAYS", "seen"), seen.getSeenKey());
        // Marks the first tip as seen under its own key in the preferences file the test expects
        // TipManager to read, so display must leave that tip out.
        context.getSharedPreferences("common_preferences.spg", Context.MODE_PRIVATE).edit().putBoolean(seen.getSeenKey(), true).commit();
        java.util.List<OneTimeTip> tips = Arrays.asList(seen, new OneTimeTip(ShowCondition.ALWAYS, "new"),
                new OneTimeTip(ShowCondition.NEW_ONLY, "welcome"), new OneTimeTip(ShowCondition.UPDATE_ONLY, "updated"));
        // With true the result is the NEW_ONLY tip and then the unseen ALWAYS tip; with false it
        // is the UPDATE_ONLY tip and then the ALWAYS tip. The state-specific tip comes first
        // although it is later in the list.
        new TipManager(context, true).display(() -> tips);
        assertEquals("welcome new ", shownTips());
        new TipManager(context, false).display(() -> tips);
        assertEquals("updated new ", shownTips());

        // Resetting clears the latest dialog, so the null check proves that a list holding only
        // seen tips opens no dialog at all.
        ShadowDialog.reset();
        new TipManager(context, false).display(() -> Arrays.asList(seen));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void whatsNewShowsForNoStoredOrAnotherVersionOnly() {
        Context context = Robolectric.setupActivity(android.app.Activity.class);
        PackageInfo info = new PackageInfo();
        info.versionCode = 4;
        info.versionName = "1.4";
        // Stored codes 0, 3 and 4 against the package's 4 give states 1, 2 and 3. Only the first
        // two, no stored version and another version, open a new alert.
        int[] stored = {0, 3, 4};
        for (int i = 0; i < 3; i++) {
            // Capturing the latest alert before showing lets the check tell whether showWhatsNew
            // opened a new one.
            android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            WhatsNewDialog dialog = new WhatsNewDialog(context, info, stored[i]);
            assertEquals(i + 1, dialog.getState());
            dialog.showWhatsNew(com.renrodor.gesturemagic.R.array.whats_new_message);
            assertEquals(i < 2, ShadowAlertDialog.getLatestAlertDialog() != before);
        }
    }

    @Test
    public void bearingIsClockwiseFromUpInEachQuadrantAndOnTheAxes() {
        // Each row is dx, dy and the expected degrees. Screen y grows downward, so (0, -1) is
        // straight up and gives 0, and (1, 1) is right and down and gives 135.
        double[][] cases = {{0, -1, 0}, {1, -1, 45}, {1, 0, 90}, {1, 1, 135}, {0, 1, 180}, {-1, 1, 225}, {-1, 0, 270}, {-1, -1, 315}};
        for (double[] c : cases) {
            assertEquals(c[2], GeoUtils.computeBearing(10, 10, 10 + c[0], 10 + c[1]), 1e-9);
        }
    }
}
