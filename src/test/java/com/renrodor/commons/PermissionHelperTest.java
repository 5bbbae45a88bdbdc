/*
 * Robolectric tests that take PermissionHelper.checkAndRequest through each path for CALL_PHONE:
 * already granted, requested from the system, and explained first in a rationale alert. A shared
 * callback appends "granted " or "denied " to answers, so each test checks both the order and the
 * number of callbacks. setUp gives every test a fresh activity and helper, so no request or answer
 * carries over between tests.
 */
package com.renrodor.commons;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.renrodor.commons.permission.request.PermissionCallback;
import com.renrodor.commons.permission.request.PermissionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** PermissionHelper's branches; answers are recorded as "granted" and "denied". */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private static final String CALL = Manifest.permission.CALL_PHONE;
    private final StringBuilder answers = new StringBuilder();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override public void onGranted() { answers.append("granted "); }
        @Override public void onDenied() { answers.append("denied "); }
    };
    private Activity activity;
    private PermissionHelper helper;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        helper = new PermissionHelper(activity);
    }

    @Test
    public void grantedAnswersAtOnce() {
        // With the permission granted up front, checkAndRequest calls onGranted at once, with no
        // system request and no dialog.
        shadowOf(activity.getApplication()).grantPermissions(CALL);
        helper.checkAndRequest(CALL, "why", callback);
        assertEquals("granted ", answers.toString());
    }

    @Test
    public void askedThenAnsweredByTheResultOfItsOwnRequestOnly() {
        helper.checkAndRequest(CALL, "why", callback);
        // The helper asks the system with request code 100, and nothing is answered until a result
        // arrives.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("", answers.toString());
        // A result under another code, here 7, is ignored even though it grants the permission.
        helper.onRequestPermissionsResult(7, new String[] {CALL}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("", answers.toString());
        // An empty result under code 100 counts as denied. A later granting result still reaches
        // the same callback, so both answers are recorded in order.
        helper.onRequestPermissionsResult(100, new String[0], new int[0]);
        helper.onRequestPermissionsResult(100, new String[] {CALL}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("denied granted ", answers.toString());
    }

    /**
     * Making the system ask for a rationale leads checkAndRequest to show an alert whose message
     * is the given reason instead of requesting at once. The helper returns that alert so the
     * button tests can press it.
     */
    private AlertDialog rationale() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CALL, true);
        helper.checkAndRequest(CALL, "To call", callback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("To call", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void rationaleOkAsksTheSystem() {
        rationale().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CALL, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // OK only passes the request on; no callback fires until the system answers.
        assertEquals("", answers.toString());
    }

    @Test
    public void rationaleCancelOrCancellingDenies() {
        rationale().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second rationale opens after the first one closes. Cancelling it reports denied once,
        // just as the negative button did.
        rationale().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("denied denied ", answers.toString());
    }
}
