/*
 * Robolectric tests of backing up and restoring the gesture store from MainActivity's menu, either
 * to a document chosen in the system picker or through the drive option. storeTwo seeds two
 * gestures, emptyStore removes them all, and assertRestored checks that both come back with the
 * same name, type, data and strokes. Gestures.choose opens a menu item and presses a dialog
 * button, and answerPicker returns a file as the picker's result. Fresh GestureStore instances
 * read back what was saved.
 */
package com.renrodor.gesturemagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrodor.gesturemagic.storage.Gesture;
import com.renrodor.gesturemagic.storage.GestureStore;
import com.renrodor.gesturemagic.storage.GestureType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Backup and restore from the manager's menu: to and from a file, to and from the drive stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * TemporaryFolder gives each test its own backup files and deletes them afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Ids 1 and 2 get a horizontal and a vertical shape. The merge test relies on id 1 already
     * being taken.
     */
    private static void storeTwo() {
        Gestures.store(RuntimeEnvironment.getApplication(), 1, "Mum", Gestures.HORIZONTAL, GestureType.DIAL_PHONE, "555");
        Gestures.store(RuntimeEnvironment.getApplication(), 2, "Site", Gestures.VERTICAL, GestureType.LAUNCH_URL, "http://example.com");
    }

    /**
     * Removes every gesture by id and then saves once, so a new activity or store starts empty.
     */
    private static void emptyStore() {
        GestureStore store = new GestureStore(RuntimeEnvironment.getApplication());
        for (Gesture gesture : store.getAllGestures()) {
            store.removeGesture(gesture.getId());
        }
        store.save();
    }

    /** Answers the document picker, as the host's would, with this file. */
    private static void answerPicker(MainActivity activity, String action, int requestCode, File document) {
        // Takes the next activity started for a result, checks its request code and action, and
        // answers RESULT_OK with a file URI as the chosen document.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        Intent request = asked.intent;
        assertEquals(action, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
    }

    private static void assertRestored() {
        List<Gesture> gestures = new GestureStore(RuntimeEnvironment.getApplication()).getAllGestures();
        // Both gestures come back in the order they were stored. A distance of 0 to the rebuilt
        // shape and 11 points in the first stroke show that the strokes survived the round trip
        // unchanged.
        assertEquals(2, gestures.size());
        float[][] shapes = {Gestures.HORIZONTAL, Gestures.VERTICAL};
        String[][] fields = {{"Mum", "DIAL_PHONE", "555"}, {"Site", "LAUNCH_URL", "http://example.com"}};
        for (int i = 0; i < 2; i++) {
            Gesture gesture = gestures.get(i);
            assertEquals(fields[i][0], gesture.getName());
            assertEquals(fields[i][1], gesture.getType().name());
            assertEquals(fields[i][2], gesture.getData());
            assertEquals(0, gesture.getStrokes().distanceTo(new com.renrodor.gesture.Gesture(Gestures.raw(shapes[i]))));
            assertEquals(11, gesture.getStrokes().getStroke(0).getPointCount());
        }
    }

    @Test
    public void fileBackupRestoresIntoAnEmptiedStore() throws Exception {
        storeTwo();
        File document = folder.newFile("backup.txt");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The neutral button picks the file route, which asks the picker to create a document
        // under request code 2000.
        Gestures.choose(activity, R.id.action_create_backup, DialogInterface.BUTTON_NEUTRAL);
        answerPicker(activity, Intent.ACTION_CREATE_DOCUMENT, 2000, document);
        assertEquals("Backup finished!", ShadowToast.getTextOfLatestToast());
        // The backup's first line is the package name. Restore checks this line before it reads
        // the gesture list.
        assertEquals("com.renrodor.gesturemagic", Files.readAllLines(document.toPath()).get(0));

        emptyStore();
        MainActivity restored = Robolectric.setupActivity(MainActivity.class);
        Gestures.choose(restored, R.id.action_restore_backup, DialogInterface.BUTTON_NEUTRAL);
        answerPicker(restored, Intent.ACTION_OPEN_DOCUMENT, 3000, document);
        assertRestored();
        // The list shows gestures two to a row, so the two restored gestures fill one row.
        assertEquals(1, ((LinearLayout) restored.findViewById(R.id.gestureListPanel)).getChildCount());
    }

    @Test
    public void fileRestoreMergesMovingAClashingIdToTheNextFree() throws Exception {
        storeTwo();
        File document = folder.newFile("backup.txt");
        // Writes a backup by hand: the package line, then a JSON array holding one gesture whose
        // id 1 clashes with a stored gesture.
        Files.write(document.toPath(), ("com.renrodor.gesturemagic\n[" + new Gesture(1, "Home",
                new com.renrodor.gesture.Gesture(Gestures.raw(Gestures.DIAGONAL)), GestureType.LAUNCH_URL, "http://home.example")
                .toJson() + "]").getBytes(StandardCharsets.UTF_8));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Gestures.choose(activity, R.id.action_restore_backup, DialogInterface.BUTTON_NEUTRAL);
        answerPicker(activity, Intent.ACTION_OPEN_DOCUMENT, 3000, document);

        GestureStore store = new GestureStore(activity);
        // The stored id 1 keeps its gesture, and the restored one moves to 3, the first free id
        // after 1 and 2.
        assertEquals("Mum", store.getGesture(1).getName());
        assertEquals("Home", store.getGesture(3).getName());
        // Ids 1 and 2 fill the first row, so the merged gesture is the first item of the second
        // row.
        TextView third = ((LinearLayout) activity.findViewById(R.id.gestureListPanel)).getChildAt(1).findViewById(R.id.gestureNameTextView);
        assertEquals("Home", third.getText());
    }

    @Test
    public void fileRestoreOfAForeignFileOrACancelledPickerChangesNothing() throws Exception {
        storeTwo();
        File document = folder.newFile("notes.txt");
        // The file is valid JSON but has no package line, so restore rejects it with a toast.
        Files.write(document.toPath(), "[]\n".getBytes(StandardCharsets.UTF_8));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Gestures.choose(activity, R.id.action_restore_backup, DialogInterface.BUTTON_NEUTRAL);
        answerPicker(activity, Intent.ACTION_OPEN_DOCUMENT, 3000, document);
        assertEquals("This is not a valid data file", ShadowToast.getTextOfLatestToast());

        Gestures.choose(activity, R.id.action_restore_backup, DialogInterface.BUTTON_NEUTRAL);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled picker returns no data, and the store still holds the two gestures from
        // before.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(2, new GestureStore(activity).getAllGestures().size());
    }

    @Test
    public void driveBackupRestoresIntoAnEmptiedStore() {
        storeTwo();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_create_backup);
        // The positive button picks the drive route. Its progress dialog stays open until the
        // looper runs the backup work.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Backup finished!", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());

        emptyStore();
        MainActivity restored = Robolectric.setupActivity(MainActivity.class);
        // The assertions follow the choice directly: the toast is already shown and the progress
        // dialog is already closed.
        Gestures.choose(restored, R.id.action_restore_backup, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Backup restored successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertRestored();
        assertEquals(1, ((LinearLayout) restored.findViewById(R.id.gestureListPanel)).getChildCount());
    }

    @Test
    public void driveRestoreWithNoBackupToasts() {
        // With nothing backed up through the drive route, restore shows a toast and closes its
        // progress dialog.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Gestures.choose(activity, R.id.action_restore_backup, DialogInterface.BUTTON_POSITIVE);
        assertEquals("No backup found on Google Drive.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
