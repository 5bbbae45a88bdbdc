/*
 * Drives LauncherActivity through Robolectric: a test saves gestures, starts the launcher, draws
 * on its gestureCanvas with Gestures.draw and reads the started intent, the latest toast and
 * whether the screen finishes. Gestures must be saved before the launcher starts, since an empty
 * store makes it toast and leave at once. The permission test answers the CALL_PHONE request by
 * calling onRequestPermissionsResult itself.
 */
package com.renrodor.gesturemagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.renrodor.gesturemagic.storage.GestureType;
import com.renrodor.gesturemagic.widget.WidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The home-screen widget and the launcher screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private static void store(float[] shape, GestureType type, String data) {
        // The id is the array's identity hashCode, so one shape array always gets the same id
        // within a run.
        Gestures.store(RuntimeEnvironment.getApplication(), shape.hashCode(), "G", shape, type, data);
    }

    private static LauncherActivity drawOnLauncher(float[] shape) {
        // setupActivity takes the launcher through create, start and resume before the first
        // touch.
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        Gestures.draw(activity.findViewById(R.id.gestureCanvas), shape);
        return activity;
    }

    @Test
    public void widgetButtonOpensTheLauncher() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // createWidget builds a widget of this provider with R.layout.widget, so the click fires
        // what the provider set on imageButton.
        int id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget);
        shadowOf(manager).getViewFor(id).findViewById(R.id.imageButton).performClick();
        // No activity started it, so the intent is read from the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), LauncherActivity.class), started.getComponent());
    }

    @Test
    public void withNoGesturesItToastsAndOpensTheManager() {
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        assertEquals("Please add Gesture to launch!", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appGestureStartsTheAppInANewTask() {
        store(Gestures.HORIZONTAL, GestureType.LAUNCH_APP, "org.example.mail");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.mail";
        info.activityInfo.name = "org.example.mail.Inbox";
        // Robolectric's package manager knows no apps by default; this entry makes a MAIN/LAUNCHER
        // query for the package resolve to Inbox.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("org.example.mail"), info);
        LauncherActivity activity = drawOnLauncher(Gestures.HORIZONTAL);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.mail.Inbox", started.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK must be set on the started intent, so the app opens in its own
        // task.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appGestureOfAMissingAppToastsAndCloses() {
        // No resolve info is registered for this package, so the lookup finds nothing.
        store(Gestures.HORIZONTAL, GestureType.LAUNCH_APP, "org.example.gone");
        LauncherActivity activity = drawOnLauncher(Gestures.HORIZONTAL);
        assertEquals("The application not found!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void urlGestureViewsTheUrl() {
        store(Gestures.VERTICAL, GestureType.LAUNCH_URL, "https://news.example");
        LauncherActivity activity = drawOnLauncher(Gestures.VERTICAL);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://news.example"), started.getData());
        assertTrue(activity.isFinishing());
    }

    private static void assertCalled(LauncherActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, started.getAction());
        // The stored number goes into the tel: URI as it stands, space included.
        assertEquals(Uri.parse("tel:555 0100"), started.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneGestureWithPermissionCallsAtOnce() {
        store(Gestures.DIAGONAL, GestureType.DIAL_PHONE, "555 0100");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertCalled(drawOnLauncher(Gestures.DIAGONAL));
    }

    @Test
    public void phoneGestureAsksTheSystemAndCallsOrToastsOnTheAnswer() {
        store(Gestures.DIAGONAL, GestureType.DIAL_PHONE, "555 0100");
        String[] call = {Manifest.permission.CALL_PHONE};
        LauncherActivity granted = drawOnLauncher(Gestures.DIAGONAL);
        // Robolectric denies CALL_PHONE unless it is granted, so drawing asks with request code
        // 100 instead of calling.
        ShadowActivity.PermissionsRequest request = shadowOf(granted).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // The answer is delivered by calling the callback directly; a grant then makes the held
        // call.
        granted.onRequestPermissionsResult(100, call, new int[] {PackageManager.PERMISSION_GRANTED});
        assertCalled(granted);

        LauncherActivity denied = drawOnLauncher(Gestures.DIAGONAL);
        denied.onRequestPermissionsResult(100, call, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Can't call without permissions.", ShadowToast.getTextOfLatestToast());
        // Drains every intent the denied screen started, so a call queued behind another intent
        // would still fail the test.
        for (Intent started; (started = shadowOf(denied).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CALL.equals(started.getAction()));
        }
        assertTrue(denied.isFinishing());

        // Recreated while the system prompt showed: the new screen has no pending call and stays open.
        LauncherActivity recreated = Robolectric.buildActivity(LauncherActivity.class).setup().recreate().get();
        recreated.onRequestPermissionsResult(100, call, new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(recreated.isFinishing());
    }

    @Test
    public void unmatchedDrawingToastsAndButtonsDoWhatTheySay() {
        store(Gestures.HORIZONTAL, GestureType.LAUNCH_URL, "https://news.example");
        // A vertical drawing is far from the only stored gesture, a horizontal one, so nothing
        // matches and the screen must not finish.
        LauncherActivity activity = drawOnLauncher(Gestures.VERTICAL);
        assertEquals("The gesture did not match to any!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        View root = activity.getWindow().getDecorView();
        Gestures.withText(root, "Clear").performClick();
        // Clear must empty the canvas's RawGestureData, not only its picture.
        assertFalse(((com.renrodor.gesturemagic.ui.GestureCanvas) activity.findViewById(R.id.gestureCanvas)).getRawGestureData().hasData());
        Gestures.withText(root, "Manage").performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A new launcher serves the Cancel check, as the first one is already finishing after
        // Manage.
        LauncherActivity cancelled = Robolectric.setupActivity(LauncherActivity.class);
        Gestures.withText(cancelled.getWindow().getDecorView(), "Cancel").performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void firstStoredGestureUnderTheThresholdWins() {
        // mean squared distances to the diagonal, in the 0..100 square: about 833, 117 and 0
        Gestures.store(RuntimeEnvironment.getApplication(), 1, "Far", new float[] {20, 20, 180, 100}, GestureType.LAUNCH_URL, "http://far.example");
        Gestures.store(RuntimeEnvironment.getApplication(), 2, "Near", new float[] {20, 20, 180, 150}, GestureType.LAUNCH_URL, "http://near.example");
        Gestures.store(RuntimeEnvironment.getApplication(), 3, "Same", Gestures.DIAGONAL, GestureType.LAUNCH_URL, "http://same.example");
        // The gestures were saved one after another with ids 1, 2 and 3. Near wins although Same
        // scores 0, so the launcher takes the first gesture under its threshold, not the closest.
        // That threshold lies above Near's score and at most at Far's. Near normalises to (10i,
        // 8.125i) against the diagonal's (10i, 10i), a gap of 1.875i at point i.
        LauncherActivity activity = drawOnLauncher(Gestures.DIAGONAL);
        assertEquals(Uri.parse("http://near.example"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
