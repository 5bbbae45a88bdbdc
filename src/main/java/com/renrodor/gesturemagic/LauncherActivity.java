/*
 * Turns a drawn gesture into an action. onCreate loads the gesture store; with no gestures it
 * sends the user to MainActivity, otherwise it creates the permission helper and registers itself
 * as the canvas listener. Each recognized drawing is compared with the stored gestures, and the
 * first one that is close enough is launched as a call, an app or a web page. Calls first pass a
 * CALL_PHONE permission check, whose result comes back through onRequestPermissionsResult to
 * CallPermissionListener, and that listener finishes the activity; the other actions finish it
 * directly.
 */
package com.renrodor.gesturemagic;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.renrodor.commons.permission.request.PermissionHelper;
import com.renrodor.commons.util.window.WindowUtils;
import com.renrodor.gesture.RawGestureData;
import com.renrodor.gesturemagic.callback.GestureCallback;
import com.renrodor.gesturemagic.storage.Gesture;
import com.renrodor.gesturemagic.storage.GestureStore;
import com.renrodor.gesturemagic.ui.GestureCanvas;

public class LauncherActivity extends FragmentActivity implements GestureCallback {
    private PermissionHelper permissionHelper;
    private GestureStore gestureStore;



    /**
     * Runs the stored action for a matched gesture. The app and URL branches finish the launcher
     * themselves. The dial branch leaves that to CallPermissionListener, because the call can only
     * be placed once the permission answer arrives.
     */
    private void launchGesture(Gesture gestureAction) {
        switch(gestureAction.getType()){
            case DIAL_PHONE:
                requestCallPermission(gestureAction);
                break;
            case LAUNCH_APP:
                PackageManager manager = getPackageManager();
                // getLaunchIntentForPackage returns null when the stored package has no launchable
                // activity, for example after the app was uninstalled, so the intent is checked
                // before it is started.
                Intent appIntent = manager.getLaunchIntentForPackage(gestureAction.getData());
                if(appIntent!=null) {
                    appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(appIntent);
                }else{
                    Toast.makeText(this, "The application not found!", Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            case LAUNCH_URL:
                Uri urlUri = Uri.parse(gestureAction.getData());
                Intent intent = new Intent(Intent.ACTION_VIEW, urlUri);
                startActivity(intent);
                finish();
                break;
            default:
                throw new RuntimeException("Invalid gesture type: "+gestureAction.getType());
        }
    }

    /**
     * Relies on permissionHelper, which onCreate creates only when the store has gestures; that is
     * also the only case in which the canvas delivers gestures to this activity.
     */
    private void requestCallPermission(Gesture gestureAction) {
        permissionHelper.checkAndRequest(Manifest.permission.CALL_PHONE, "Permission is required to make a call. Please accept permission when prompted.", new CallPermissionListener(this, gestureAction));
    }

    private void openManager() {
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    // Permission request result, forwarded to the permission helper
    @Override
    public void onRequestPermissionsResult(int requestCode, String [] permissions, int[] grantResults){
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onGestureRecognized(RawGestureData gestureStrokes) {
        com.renrodor.gesture.Gesture gesture = new com.renrodor.gesture.Gesture(gestureStrokes);
        // Takes the first stored gesture under the threshold in store order, not the closest one:
        // with distances 750 and then 300, the 750 gesture launches. If nothing matches, the
        // activity stays open for another attempt.
        for (Gesture gestureInfo : gestureStore.getAllGestures()) {
            int score = gesture.distanceTo(gestureInfo.getStrokes());
            // a distance below this threshold counts as a match
            if (score < 800) {
                launchGesture(gestureInfo);
                return;
            }
        }

        Toast.makeText(this, "The gesture did not match to any!", Toast.LENGTH_SHORT).show();
    }

    public void cancelLauncher(View view) {
        finish();
    }

    public void clearGesture(View view) {
        GestureCanvas canvas = (GestureCanvas)findViewById(R.id.gestureCanvas);
        canvas.clear();
    }

    public void manageGestures(View view) {
        openManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        WindowUtils.showOverLockscreen(this);

        gestureStore = new GestureStore(this);
        if (gestureStore.getAllGestures().isEmpty()) {
            Toast.makeText(this, "Please add Gesture to launch!", Toast.LENGTH_SHORT).show();
            openManager();
        }else {
            permissionHelper = new PermissionHelper(this);
            GestureCanvas canvas = (GestureCanvas) findViewById(R.id.gestureCanvas);
            canvas.setGestureDrawListener(this);
        }
    }
}
