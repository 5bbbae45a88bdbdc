/*
 * Robolectric tests of creating and editing gestures. MainActivity's add buttons and Edit links
 * start GestureActivity with a GESTURE_ACTION_TYPE or GESTURE_ACTION_ID extra, and the tests fill
 * its fields, draw a shape on its canvas and press Save. Saved gestures are read back through a
 * new GestureStore. A failed save is checked by its toast and by the activity staying open. The
 * contact picker is answered by a test ContentProvider and the app picker by packages installed in
 * the shadow package manager.
 */
package com.renrodor.gesturemagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrodor.gesturemagic.gesture.GestureActivity;
import com.renrodor.gesturemagic.storage.Gesture;
import com.renrodor.gesturemagic.storage.GestureStore;
import com.renrodor.gesturemagic.storage.GestureType;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Creating and editing gestures: the manager's add buttons and GestureActivity. */
@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {
    /**
     * Builds GestureActivity from the given intent and runs it through setup, so onCreate sees the
     * intent's extras.
     */
    private static GestureActivity start(Intent intent) {
        return Robolectric.buildActivity(GestureActivity.class, intent).setup().get();
    }

    private static void type(GestureActivity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static void save(GestureActivity activity) {
        // Finds the Save view by its text anywhere in the window, not by an id.
        Gestures.withText(activity.getWindow().getDecorView(), "Save").performClick();
    }

    @Test
    public void addButtonsOpenTheirTypeAndSavedGestureIsListedOnReturn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View content = main.get().findViewById(android.R.id.content);
        // For each index: the button's label, the type name it must put into the intent, and the
        // only info row that should be visible for that type.
        String[][] buttons = {{"Call", "DIAL_PHONE"}, {"App", "LAUNCH_APP"}, {"URL", "LAUNCH_URL"}};
        int[] rows = {R.id.phoneInfoRow, R.id.appInfoRow, R.id.urlRow};
        GestureActivity activity = null;
        // Each pass starts a new GestureActivity; only the last one, the URL one, is filled in and
        // saved.
        for (int b = 0; b < 3; b++) {
            Gestures.withText(content, buttons[b][0]).performClick();
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(buttons[b][1], intent.getStringExtra("GESTURE_ACTION_TYPE"));
            activity = start(intent);
            for (int r = 0; r < 3; r++) {
                assertEquals(r == b ? View.VISIBLE : View.GONE, activity.findViewById(rows[r]).getVisibility());
            }
        }
        type(activity, R.id.gestureNameField, "News");
        Gestures.draw(activity.findViewById(R.id.gestureCanvas), Gestures.DIAGONAL);
        type(activity, R.id.urlField, "https://news.example");
        save(activity);

        assertTrue(activity.isFinishing());
        // Pausing and resuming the manager makes it list the newly saved gesture, so the panel is
        // read after the resume.
        main.pause().resume();
        LinearLayout panel = main.get().findViewById(R.id.gestureListPanel);
        assertEquals("News", ((TextView) panel.findViewById(R.id.gestureNameTextView)).getText());
        // The store was empty before, so the only gesture is the new one.
        Gesture saved = new GestureStore(activity).getAllGestures().get(0);
        assertEquals(GestureType.LAUNCH_URL, saved.getType());
        assertEquals("https://news.example", saved.getData());
    }

    /** The host's contacts app: it answers the query for the picked contact with one row. */
    public static class PickedContact extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers any query with one row whose values go into the requested columns in order, so
         * the activity must ask for the number column first and the name column second.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {"+1 555 0100", "Alice", 2});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * An intent that carries only the type, in the form the add buttons send it.
     */
    private static Intent ofType(GestureType type) {
        return new Intent().putExtra("GESTURE_ACTION_TYPE", type.name());
    }

    @Test
    public void phoneNumberComesFromTheContactPick() {
        GestureActivity activity = start(ofType(GestureType.DIAL_PHONE));
        Gestures.withText(activity.findViewById(R.id.phoneInfoRow), "Contacts").performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The provider is registered after the pick is requested, under the authority of the
        // content URI that is returned.
        Robolectric.setupContentProvider(PickedContact.class, "contacts.test");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://contacts.test/7")));

        // The picked number fills the phone field and the contact's name fills the name field.
        assertEquals("+1 555 0100", ((EditText) activity.findViewById(R.id.phoneNumberField)).getText().toString());
        assertEquals("Alice", ((EditText) activity.findViewById(R.id.gestureNameField)).getText().toString());
        Gestures.draw(activity.findViewById(R.id.gestureCanvas), Gestures.VERTICAL);
        save(activity);
        Gesture saved = new GestureStore(activity).getAllGestures().get(0);
        assertEquals(GestureType.DIAL_PHONE, saved.getType());
        assertEquals("+1 555 0100", saved.getData());
    }

    @Test
    public void appComesFromThePickerOfNonSystemApps() {
        // Two installed packages, one flagged FLAG_SYSTEM. The picker must list the other package
        // and never the system one.
        PackageInfo mail = new PackageInfo();
        mail.packageName = "org.example.mail";
        mail.applicationInfo = new ApplicationInfo();
        mail.applicationInfo.packageName = mail.packageName;
        mail.applicationInfo.name = "Mail";
        PackageInfo system = new PackageInfo();
        system.packageName = "org.example.system";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.packageName = system.packageName;
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        GestureActivity activity = start(ofType(GestureType.LAUNCH_APP));
        shadowOf(activity.getPackageManager()).installPackage(mail);
        shadowOf(activity.getPackageManager()).installPackage(system);
        // Running AsyncTasks inline lets the app list load during the click and the looper idle
        // that follows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Gestures.withText(activity.findViewById(R.id.appInfoRow), "Select").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        int mailRow = -1;
        // Checks every row against the system package and remembers the row of the other package;
        // mailRow stays -1 if that package is missing.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String label = ((com.renrodor.commons.picker.app.AppInfo) list.getAdapter().getItem(i)).getPackageName().toString();
            assertTrue(!label.equals("org.example.system"));
            mailRow = label.equals("org.example.mail") ? i : mailRow;
        }
        list.performItemClick(null, mailRow, mailRow);
        shadowOf(Looper.getMainLooper()).idle();
        // Any progress dialog opened while loading must already be dismissed once the pick is
        // handled.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertTrue(!(dialog instanceof android.app.ProgressDialog) || shadowOf(dialog).hasBeenDismissed());
        }

        // The name field gets the app label with a launch prefix, and the saved data is the
        // package name.
        assertEquals("Launch Mail", ((EditText) activity.findViewById(R.id.gestureNameField)).getText().toString());
        Gestures.draw(activity.findViewById(R.id.gestureCanvas), Gestures.HORIZONTAL);
        save(activity);
        assertEquals("org.example.mail", new GestureStore(activity).getAllGestures().get(0).getData());
    }

    @Test
    public void saveChecksEachStopTheSaveWithTheirToast() {
        // A horizontal gesture is stored first, so the last case can clash with it.
        Gestures.store(Robolectric.setupActivity(MainActivity.class), 1, "Line", Gestures.HORIZONTAL, GestureType.DIAL_PHONE, "1");
        // Each case is the type, the name, a shape or null, the phone or URL text or null, and the
        // toast that must stop the save.
        Object[][] cases = {
                {GestureType.LAUNCH_URL, "", Gestures.VERTICAL, "http://a.example", "Enter name to save"},
                {GestureType.LAUNCH_URL, "Site", null, "http://a.example", "Draw a gesture!"},
                {GestureType.LAUNCH_APP, "App", Gestures.VERTICAL, null, "Select an application to launch!"},
                {GestureType.DIAL_PHONE, "Call", Gestures.VERTICAL, "", "Select or enter phone number to dial!"},
                {GestureType.LAUNCH_URL, "Site", Gestures.VERTICAL, "a.example", "Enter valid URL to launch!"},
                {GestureType.LAUNCH_URL, "Site", Gestures.HORIZONTAL, "http://a.example",
                        "The gesture is too similar to the gesture 'Line'. Please create a new gesture."}};
        for (Object[] c : cases) {
            GestureActivity activity = start(ofType((GestureType) c[0]));
            type(activity, R.id.gestureNameField, (String) c[1]);
            if (c[2] != null) {
                Gestures.draw(activity.findViewById(R.id.gestureCanvas), (float[]) c[2]);
            }
            if (c[3] != null) {
                // Phone cases fill the number field and the others fill the URL field. The app
                // case leaves it null because no app was picked.
                type(activity, c[0] == GestureType.DIAL_PHONE ? R.id.phoneNumberField : R.id.urlField, (String) c[3]);
            }
            save(activity);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            // Every failed save leaves the activity open, and afterwards only the gesture stored
            // first remains.
            assertTrue(!activity.isFinishing());
        }
        assertEquals(1, new GestureStore(Robolectric.setupActivity(MainActivity.class)).getAllGestures().size());
    }

    @Test
    public void editFillsTheFieldsAndSavingKeepsTheId() {
        Gestures.store(Robolectric.setupActivity(MainActivity.class), 7, "Site", Gestures.VERTICAL, GestureType.LAUNCH_URL, "http://old.example");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Edit in the first row's left item starts the activity with the stored gesture's id 7.
        Gestures.withText(main.findViewById(R.id.leftGestureItem), "Edit").performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(7, edit.getIntExtra("GESTURE_ACTION_ID", 0));
        GestureActivity activity = start(edit);
        // A short looper idle lets the stored strokes load onto the canvas.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));

        assertEquals("Site", ((EditText) activity.findViewById(R.id.gestureNameField)).getText().toString());
        assertEquals("http://old.example", ((EditText) activity.findViewById(R.id.urlField)).getText().toString());
        com.renrodor.gesturemagic.ui.GestureCanvas canvas = activity.findViewById(R.id.gestureCanvas);
        assertTrue(canvas.getRawGestureData().hasData());
        // A canvas smaller than the stored 0..100 shape shrinks it to fit, not to a dot.
        canvas.layout(0, 0, 50, 50);
        canvas.loadGesture(new GestureStore(activity).getGesture(7).getStrokes());
        // The shape's height comes out at the canvas height of 50, with a tolerance of 1 for
        // rounding.
        assertEquals(50, canvas.getRawGestureData().getBounds().maxY - canvas.getRawGestureData().getBounds().minY, 1);
        type(activity, R.id.urlField, "http://new.example");
        // Saving keeps id 7 and its stroke and replaces only the URL; no second gesture is added.
        save(activity);

        GestureStore store = new GestureStore(activity);
        assertEquals(1, store.getAllGestures().size());
        assertEquals("http://new.example", store.getGesture(7).getData());
        assertEquals(0, store.getGesture(7).getStrokes().distanceTo(new com.renrodor.gesture.Gesture(Gestures.raw(Gestures.VERTICAL))));
    }

    @Test
    public void editOfUnknownIdToastsAndCloses() {
        // Id 99 is not in the store, so the activity shows a toast and finishes as soon as it
        // starts.
        GestureActivity activity = start(new Intent().putExtra("GESTURE_ACTION_ID", 99));
        assertEquals("Invalid gesture to edit!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
