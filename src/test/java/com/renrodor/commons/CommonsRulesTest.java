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
    @Test
    public void tipFilterShowsAlwaysTipsAndSkipsSeenOnes() {
        Context context = Robolectric.setupActivity(android.app.Activity.class);
        OneTimeTip seen = new OneTimeTip(ShowCondition.ALWAYS, "seen");
        context.getSharedPreferences("common_preferences.spg", Context.MODE_PRIVATE).edit().putBoolean(seen.getSeenKey(), true).commit();
        new TipManager(context, true).display(() -> Arrays.asList(seen, new OneTimeTip(ShowCondition.ALWAYS, "new")));
        LinearLayout panel = ShadowDialog.getLatestDialog().findViewById(ViewIds.messagesPanel);
        assertEquals(1, panel.getChildCount());
        assertEquals("new", ((TextView) panel.findViewById(ViewIds.messageText)).getText().toString());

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
        int[] stored = {0, 3, 4};
        for (int i = 0; i < 3; i++) {
            android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            WhatsNewDialog dialog = new WhatsNewDialog(context, info, stored[i]);
            assertEquals(i + 1, dialog.getState());
            dialog.showWhatsNew(com.renrodor.gesturemagic.R.array.whats_new_message);
            assertEquals(i < 2, ShadowAlertDialog.getLatestAlertDialog() != before);
        }
    }

    @Test
    public void bearingIsClockwiseFromUpInEachQuadrantAndOnTheAxes() {
        double[][] cases = {{0, -1, 0}, {1, -1, 45}, {1, 0, 90}, {1, 1, 135}, {0, 1, 180}, {-1, 1, 225}, {-1, 0, 270}, {-1, -1, 315}};
        for (double[] c : cases) {
            assertEquals(c[2], GeoUtils.computeBearing(10, 10, 10 + c[0], 10 + c[1]), 1e-9);
        }
    }
}
