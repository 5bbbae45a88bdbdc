/*
 * Manages the saved gestures: it shows them in a two-column grid, lets the user create, edit,
 * delete and search them, and offers backup and restore to Google Drive or a local document.
 * onCreate creates the GestureStore, DriveConnector and LocalBackupManager, and the small dialog
 * listeners in this package use the package-private fields directly. onResume reloads the store
 * and rebuilds the grid. Each gesture panel carries its Gesture as the view tag, which search,
 * edit and delete read back. Document pickers return through onActivityResult, which passes the
 * chosen URI to the local backup manager.
 */
package com.renrodor.gesturemagic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import com.renrodor.commons.dialog.AboutDialog;
import com.renrodor.commons.update.UpdateChecker;
import com.renrodor.gesture.RawGestureData;
import com.renrodor.gesturemagic.backup.DriveConnector;
import com.renrodor.gesturemagic.backup.LocalBackupManager;
import com.renrodor.gesturemagic.gesture.GestureActivity;
import com.renrodor.gesturemagic.storage.Gesture;
import com.renrodor.gesturemagic.storage.GestureStore;
import com.renrodor.gesturemagic.storage.GestureType;
import com.renrodor.gesturemagic.ui.GestureCanvas;
import com.renrodor.gesturemagic.ui.GesturePreview;

import java.util.List;

public class MainActivity extends Activity {

    /**
     * Package-private so that DeleteClickListener removes and saves gestures through the same
     * instance this activity displays.
     */
    GestureStore gestureStore;
    private LocalBackupManager localBackupManager;
    /**
     * Package-private so that the Drive backup and restore dialog listeners can start their work
     * on it; it is disconnected in onDestroy.
     */
    DriveConnector driveConnector;

    /**
     * Walks up the parent chain from a clicked view until it finds a view whose tag is a Gesture,
     * so a button inside a gesture panel resolves to that panel's gesture. Returns null when the
     * walk reaches a null view without finding one.
     */
    private Gesture findGestureInfo(View view){
        while(view!=null){
            Object tag = view.getTag();
            if(tag instanceof Gesture)
                return (Gesture)tag;

            view = (View) view.getParent();
        }

        return null;
    }

    private void setupShareIntent(ShareActionProvider actionProvider) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");


        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "I found useful App!");
        String urlToShare = "Hi, I found a useful app to use gestures to call numbers, open apps and websites. Visit https://app-download.example/get to download the app. Thanks";
        shareIntent.putExtra(Intent.EXTRA_TEXT, urlToShare);

        // Set the intent
        actionProvider.setShareIntent(shareIntent);
    }

    /**
     * Does not choose a match itself: it writes each listed gesture's distance to the drawn one
     * into that panel's result label, which refreshGestureList keeps hidden until a search runs.
     * LauncherActivity treats distances below 800 as a match, so lower numbers here mean closer
     * shapes.
     */
    void searchGestures(RawGestureData gestureStrokes) {
        if(!gestureStrokes.hasData()){
            Toast.makeText(this, "Draw gesture to search", Toast.LENGTH_SHORT).show();
        }else{
            com.renrodor.gesture.Gesture gesture = new com.renrodor.gesture.Gesture(gestureStrokes);

            LinearLayout gestureView = (LinearLayout)findViewById(R.id.gestureListPanel);
            // Walks the rows and slots that refreshGestureList built; a slot whose tag is null is
            // skipped.
            for(int i=0; i<gestureView.getChildCount();i++){
                LinearLayout row = (LinearLayout)gestureView.getChildAt(i);
                for(int j=0; j<row.getChildCount(); j++){
                    View gestureDetailPanel = row.getChildAt(j);
                    Gesture gestureInfo = (Gesture) gestureDetailPanel.getTag();
                    if(gestureInfo!=null){
                        int score = gestureInfo.getStrokes().distanceTo(gesture);
                        TextView resultsView = (TextView)gestureDetailPanel.findViewById(R.id.matchResults);
                        resultsView.setText(String.valueOf(score));
                        resultsView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * The editor learns which kind of gesture to create from the GESTURE_ACTION_TYPE extra, which
     * holds the enum constant's name.
     */
    private void startGestureCreation(GestureType actionType){
        Intent intent = new Intent(this, GestureActivity.class);
        intent.putExtra("GESTURE_ACTION_TYPE", actionType.name());
        startActivity(intent);
    }

    /**
     * The search dialog hosts its own new canvas. Pressing Search hands that canvas to
     * SearchClickListener, which reads the strokes from it.
     */
    private void showSearchDialog(){
        AlertDialog.Builder searchDialogBuilder = new AlertDialog.Builder(this);
        searchDialogBuilder.setTitle("Search");
        GestureCanvas gestureCanvas = new GestureCanvas(this);
        searchDialogBuilder.setView(gestureCanvas);
        searchDialogBuilder.setPositiveButton("Search", new SearchClickListener(this,gestureCanvas));
        searchDialogBuilder.setNegativeButton("Cancel", null);

        searchDialogBuilder.show();
    }

    private void showBackupDialog() {
        AlertDialog.Builder backupDialogBuilder = new AlertDialog.Builder(this);

        backupDialogBuilder.setTitle("Create Backup");
        backupDialogBuilder.setMessage("Select your choice");
        backupDialogBuilder.setPositiveButton("To Google Drive", new CreateBackupListener(this));
        backupDialogBuilder.setNeutralButton("To File", new CreateFileBackupListener(this));

        // show alert
        backupDialogBuilder.show();
    }

    private void showRestoreDialog() {
        AlertDialog.Builder backupDialogBuilder = new AlertDialog.Builder(this);

        backupDialogBuilder.setTitle("Restore Backup");
        backupDialogBuilder.setMessage("Select your choice");
        backupDialogBuilder.setPositiveButton("From Google Drive", new RestoreBackupListener(this));
        backupDialogBuilder.setNeutralButton("From File", new RestoreFileListener(this));

        // show alert
        backupDialogBuilder.show();
    }

    /**
     * Asks the system document creator for a destination. Request code 2000 is matched in
     * onActivityResult, which exports the store to the chosen URI. The catch shows a message when
     * no app can handle the request.
     */
    final void startCreateDocument() {
        try {
            Intent dialogIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            dialogIntent.setType("*/*");
            startActivityForResult(dialogIntent, 2000);
        } catch (Exception e) {
            Toast.makeText(this, "No app is installed to handle this action.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Works like startCreateDocument but picks an existing document; code 3000 routes the result
     * to importData.
     */
    final void startOpenDocument() {
        try {
            Intent dialogIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            dialogIntent.setType("*/*");
            startActivityForResult(dialogIntent, 3000);
        } catch (Exception e) {
            Toast.makeText(this, "No app is installed to handle this action.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the whole grid from the store. The placeholder is shown only when the store is
     * empty, and all old rows are removed before new ones are added.
     */
    public void refreshGestureList() {
        List<Gesture> gestureActionList = gestureStore.getAllGestures();

        LinearLayout gesturePlaceHolderView = (LinearLayout)findViewById(R.id.placeHolderForList);
        if(gestureActionList.isEmpty()){
            gesturePlaceHolderView.setVisibility(View.VISIBLE);
        }else{
            gesturePlaceHolderView.setVisibility(View.GONE);

        }
        LinearLayout gestureView = (LinearLayout)findViewById(R.id.gestureListPanel);

        gestureView.removeAllViews();

        // two gestures per row: even indexes start a new row on the left, odd ones fill the right
        for(int index=0; index<gestureActionList.size();index++){
            Gesture gesture = gestureActionList.get(index);
            View gestureDetailPanel;
            if(index%2==0) {
                View row = getLayoutInflater().inflate(R.layout.gesture_row,null);
                gestureView.addView(row);
                gestureDetailPanel = row.findViewById(R.id.leftGestureItem);
            }else{
                // The previous even index already added this row, so the last child is the one
                // with a free right slot.
                View row = gestureView.getChildAt(gestureView.getChildCount()-1);
                gestureDetailPanel = row.findViewById(R.id.rightGestureItem);
            }

            TextView nameView = (TextView)gestureDetailPanel.findViewById(R.id.gestureNameTextView);
            nameView.setText(gesture.getName());

            ImageView iconView = (ImageView)gestureDetailPanel.findViewById(R.id.gestureIcon);
            switch(gesture.getType()){
                case DIAL_PHONE:
                    iconView.setImageResource(R.drawable.action_add_call);
                    break;
                case LAUNCH_APP:
                    try {
                        // Shows the target app's own icon; if the package is not installed, the
                        // generic app icon is used instead.
                        Drawable appIcon = getPackageManager().getApplicationIcon(gesture.getData());
                        iconView.setImageDrawable(appIcon);
                    } catch (PackageManager.NameNotFoundException exception) {
                        iconView.setImageResource(R.drawable.action_add_app);
                    }
                    break;
                case LAUNCH_URL:
                    iconView.setImageResource(R.drawable.action_add_url);
                    break;
            }

            GesturePreview preview = (GesturePreview)gestureDetailPanel.findViewById(R.id.gesturePreview);
            preview.setGesture(gesture.getStrokes());

            TextView resultsView = (TextView)gestureDetailPanel.findViewById(R.id.matchResults);
            // Hides the score from any earlier search; INVISIBLE keeps the space the label takes
            // up, so the layout does not shift.
            resultsView.setVisibility(View.INVISIBLE);

            // The tag links the panel to its gesture for findGestureInfo and searchGestures.
            gestureDetailPanel.setTag(gesture);
        }
        // An odd count leaves the last row's right slot unfilled, so that slot is hidden rather
        // than shown empty.
        if(gestureActionList.size()%2!=0){
            View row = gestureView.getChildAt(gestureView.getChildCount()-1);
            row.findViewById(R.id.rightGestureItem).setVisibility(View.INVISIBLE);
        }
    }

    public void createCallGesture(View view) {
        startGestureCreation(GestureType.DIAL_PHONE);
    }

    public void createLaunchAppGesture(View view) {
        startGestureCreation(GestureType.LAUNCH_APP);
    }

    public void createLaunchUrlGesture(View view) {
        startGestureCreation(GestureType.LAUNCH_URL);
    }

    /**
     * Asks for confirmation first; the removal itself happens in DeleteClickListener.
     */
    public void deleteGesture(View view) {
        Gesture gestureObject = findGestureInfo(view);
        if(gestureObject==null){
            Toast.makeText(this, "No gesture info object associated!", Toast.LENGTH_SHORT).show();
        }else {
            AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(this);
            deleteDialogBuilder.setTitle("Delete");
            deleteDialogBuilder.setMessage("Really delete gesture '" + gestureObject.getName() + "'?");
            deleteDialogBuilder.setPositiveButton("Yes", new DeleteClickListener(this,gestureObject));
            deleteDialogBuilder.setNegativeButton("No", null);

            deleteDialogBuilder.show();
        }
    }

    public void editGesture(View view) {
        Gesture gestureObject = findGestureInfo(view);
        if(gestureObject==null){
            Toast.makeText(this, "No gesture info object associated!", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(this, GestureActivity.class);
            // Opens the editor on an existing gesture, identified by id in the GESTURE_ACTION_ID
            // extra rather than by type.
            intent.putExtra("GESTURE_ACTION_ID", gestureObject.getId());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed requests fall through and nothing is done.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Drive connection retry
                case 1000:
                    driveConnector.connect();
                    break;
                // document chosen for export
                case 2000:
                    // data is the Intent returned by the picker, and getData gives the document
                    // URI the user chose.
                    localBackupManager.exportData(data.getData());
                    break;
                // document chosen for import
                case 3000:
                    localBackupManager.importData(data.getData());
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        gestureStore = new GestureStore(this);
        localBackupManager = new LocalBackupManager(this,gestureStore);
        driveConnector = new DriveConnector(this, gestureStore);

        // Passes the tip list from WhatsNewContent, together with the whats_new_message array, to
        // the update checker.
        UpdateChecker updateChecker = new UpdateChecker(this);
        updateChecker.checkUpdate(R.array.whats_new_message, new WhatsNewContent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // The share item's provider is set up once here with the prepared plain-text intent.
        ShareActionProvider actionProvider = (ShareActionProvider) menu.findItem(R.id.action_share).getActionProvider();
        setupShareIntent(actionProvider);

        return true;
    }

    @Override
    protected void onDestroy() {
        // Disconnects from Drive before the superclass tears the activity down.
        driveConnector.disconnect();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_search:
                showSearchDialog();
                break;
            case R.id.action_about:
                AboutDialog aboutDialog = new AboutDialog(this);
                aboutDialog.show(R.drawable.main_icon, R.array.whats_new_message);
                break;
            case R.id.action_create_backup:
                showBackupDialog();
                break;
            case R.id.action_restore_backup:
                showRestoreDialog();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onResume() {
        // Reloads from storage each time the activity comes to the front, including after
        // returning from the editor, then rebuilds the grid from that data.
        gestureStore.load();
        refreshGestureList();
        super.onResume();
    }
}
