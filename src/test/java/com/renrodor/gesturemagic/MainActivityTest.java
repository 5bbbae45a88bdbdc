/*
 * Drives MainActivity, the manager screen, through Robolectric: gestures are saved with
 * Gestures.store, the list panel is read tile by tile, and the delete and search dialogs are
 * answered through ShadowAlertDialog. Each panel row holds a left and a right tile. Dialog answers
 * run through the main looper, so tests idle it before asserting.
 */
package com.renrodor.gesturemagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrodor.gesturemagic.storage.GestureStore;
import com.renrodor.gesturemagic.storage.GestureType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The manager screen's list, delete and search jobs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private void storeThree() {
        // Saved in this order, Mum and Site fill the first row and Mail takes the left tile of the
        // second.
        Gestures.store(RuntimeEnvironment.getApplication(), 1, "Mum", Gestures.HORIZONTAL, GestureType.DIAL_PHONE, "555");
        Gestures.store(RuntimeEnvironment.getApplication(), 2, "Site", Gestures.VERTICAL, GestureType.LAUNCH_URL, "http://example.com");
        Gestures.store(RuntimeEnvironment.getApplication(), 3, "Mail", Gestures.DIAGONAL, GestureType.LAUNCH_APP, "org.example.mail");
    }

    private static View tile(MainActivity activity, int row, int id) {
        LinearLayout panel = activity.findViewById(R.id.gestureListPanel);
        // getChildAt gives null for a missing row, so asking for one fails with
        // NullPointerException.
        return panel.getChildAt(row).findViewById(id);
    }

    @Test
    public void startsWithEmptyListAndPlaceholder() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.gestureListPanel)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.placeHolderForList).getVisibility());
    }

    @Test
    public void listsGesturesTwoPerRowAndRebuildsOnResume() {
        // The activity is set up before anything is saved, so its first list is empty; pause and
        // resume must rebuild it from the store.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        storeThree();
        controller.pause().resume();

        LinearLayout panel = activity.findViewById(R.id.gestureListPanel);
        // Three gestures make two rows, and the empty slot is INVISIBLE rather than gone.
        assertEquals(2, panel.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.placeHolderForList).getVisibility());
        assertEquals("Mum", ((TextView) tile(activity, 0, R.id.leftGestureItem).findViewById(R.id.gestureNameTextView)).getText());
        assertEquals("Site", ((TextView) tile(activity, 0, R.id.rightGestureItem).findViewById(R.id.gestureNameTextView)).getText());
        // Icons are checked by the resource the drawable was made from: a phone gesture shows the
        // call icon.
        assertEquals(R.drawable.action_add_call, shadowOf(((android.widget.ImageView) tile(activity, 0, R.id.leftGestureItem)
                .findViewById(R.id.gestureIcon)).getDrawable()).getCreatedFromResId());
        // the app is not installed: its type icon stands in
        assertEquals(R.drawable.action_add_app, shadowOf(((android.widget.ImageView) tile(activity, 1, R.id.leftGestureItem)
                .findViewById(R.id.gestureIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, tile(activity, 1, R.id.rightGestureItem).getVisibility());
    }

    @Test
    public void deleteAsksThenRemovesAndRedraws() {
        storeThree();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The button is found by its text inside Mum's tile, so the dialog concerns gesture 1.
        Gestures.withText(tile(activity, 0, R.id.leftGestureItem), "Delete").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's listener runs through the main looper; without idling, the store
        // would still hold gesture 1 when checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(new GestureStore(activity).getGesture(1));
        assertEquals("Site", ((TextView) tile(activity, 0, R.id.leftGestureItem).findViewById(R.id.gestureNameTextView)).getText());
        // Removing Mum moves Site into the first left tile and leaves one row for two gestures.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.gestureListPanel)).getChildCount());
    }

    @Test
    public void searchScoresEachTileClosestLowest() {
        storeThree();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_search);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Idled so that work posted by the menu click has run before drawing into the dialog's
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        Gestures.draw(shadowOf(dialog).getView(), Gestures.VERTICAL);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView site = tile(activity, 0, R.id.rightGestureItem).findViewById(R.id.matchResults);
        TextView mum = tile(activity, 0, R.id.leftGestureItem).findViewById(R.id.matchResults);
        assertEquals(View.VISIBLE, site.getVisibility());
        // Site was saved from VERTICAL, the shape drawn, so it scores 0; Mum is HORIZONTAL, which
        // a mean of squared gaps would put at 7000.
        assertEquals("0", site.getText().toString());
        assertTrue(Integer.parseInt(mum.getText().toString()) > 1000);
    }

    @Test
    public void searchWithNothingDrawnToasts() {
        storeThree();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Pressing the positive button with nothing drawn must toast instead of scoring.
        Gestures.choose(activity, R.id.action_search, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Draw gesture to search", ShadowToast.getTextOfLatestToast());
    }
}
