/*
 * Screen for creating or editing one gesture action: the user draws strokes on a canvas, and the
 * screen fills in the target for the chosen type, which is an app, a phone number or a URL.
 * onCreate decides the mode from the intent. For an edit it loads the stored gesture and posts a
 * PopulateRunnable that later calls populateFields. Picked apps return through
 * AppSelectionCallback to showAppInfo. Picked contacts return through onActivityResult under
 * request code 1000. saveGesture checks the name, the strokes and the target, rejects strokes too
 * close to another stored gesture, then writes through GestureStore and finishes.
 */
package com.renrodor.gesturemagic.gesture;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrodor.commons.picker.PickCallback;
import com.renrodor.commons.picker.app.AppInfo;
import com.renrodor.commons.picker.app.AppPicker;
import com.renrodor.commons.util.window.WindowUtils;
import com.renrodor.gesture.RawGestureData;
import com.renrodor.gesturemagic.R;
import com.renrodor.gesturemagic.storage.Gesture;
import com.renrodor.gesturemagic.storage.GestureStore;
import com.renrodor.gesturemagic.storage.GestureType;
import com.renrodor.gesturemagic.ui.GestureCanvas;

import java.net.MalformedURLException;
import java.net.URL;

public class GestureActivity extends Activity {

	private GestureStore gestureStore;
	/**
	 * Null while creating a new gesture. When editing, it holds the stored gesture, whose id is
	 * reused on save and which is skipped in the similarity check.
	 */
	private Gesture existingGesture = null;
	/**
	 * Set once in onCreate. It selects the visible row and the branch taken in populateFields and
	 * saveGesture.
	 */
	private GestureType actionType = null;
	private final Handler handler = new Handler();

	/**
	 * Fills the gesture name only when the field is empty, so a typed name is kept. The AppInfo is
	 * stored as the app name field's tag, which is the value saveGesture reads back.
	 */
	final void showAppInfo(AppInfo appInfo) {
		ImageView appIconImageView = (ImageView) findViewById(R.id.appIcon);
		appIconImageView.setImageDrawable(appInfo.getIcon());

		EditText nameControl = (EditText) findViewById(R.id.gestureNameField);
		if (nameControl.getText().length() == 0) {
			nameControl.setText("Launch " + appInfo.getLabel());
		}

		TextView appNameControl = (TextView) findViewById(R.id.appNameField);
		appNameControl.setText(appInfo.getLabel());
		appNameControl.setTag(appInfo);
	}

	/**
	 * Shows only the row matching actionType and hides the other two.
	 */
	private void updateRowVisibility() {
		View phoneInfoRow = findViewById(R.id.phoneInfoRow);
		View urlRow = findViewById(R.id.urlRow);
		View appInfoRow = findViewById(R.id.appInfoRow);
		phoneInfoRow.setVisibility(GestureType.DIAL_PHONE.equals(actionType) ? View.VISIBLE : View.GONE);
		urlRow.setVisibility(GestureType.LAUNCH_URL.equals(actionType) ? View.VISIBLE : View.GONE);
		appInfoRow.setVisibility(GestureType.LAUNCH_APP.equals(actionType) ? View.VISIBLE : View.GONE);
	}

	/**
	 * Needs existingGesture and actionType set, as they are after onCreate takes the edit path.
	 * For LAUNCH_APP the stored data is a package name. If that package is no longer installed, a
	 * toast appears and the app row stays empty, so saving needs a new pick.
	 */
	final void populateFields() {
		GestureCanvas gestureCanvas = (GestureCanvas) findViewById(R.id.gestureCanvas);
		gestureCanvas.loadGesture(existingGesture.getStrokes());

		// Need to populate one of the action fields
		switch (actionType) {
		case LAUNCH_APP:
			try {
				ApplicationInfo applicationInfo = getPackageManager()
						.getApplicationInfo(existingGesture.getData(), 0);
				AppInfo appInfo = new AppInfo(
						applicationInfo.loadLabel(getPackageManager()),
						applicationInfo.packageName,
						applicationInfo.loadIcon(getPackageManager()));
				showAppInfo(appInfo);
			} catch (PackageManager.NameNotFoundException e) {
				Toast.makeText(this, "The associated app not found!",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case DIAL_PHONE:
			String phoneNumber = existingGesture.getData();
			EditText phoneControl = (EditText) findViewById(R.id.phoneNumberField);
			phoneControl.setText(phoneNumber);
			break;
		case LAUNCH_URL:
			String urlString = existingGesture.getData();
			EditText urlControl = (EditText) findViewById(R.id.urlField);
			urlControl.setText(urlString);
			break;
		default:
			throw new RuntimeException("Invalid gesture type: " + actionType);
		}
	}

	public void cancelGesture(View view) {
		finish();
	}

	public void clearGesture(View view) {
		// Clear the gesture canvas
		GestureCanvas gestureCanvas = (GestureCanvas) findViewById(R.id.gestureCanvas);
		gestureCanvas.clear();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1000 matches the one used by selectPhoneNumber. A cancelled pick, missing
		// data or a missing URI is only logged.
		if (requestCode == 1000) {
			if (resultCode != RESULT_OK) {
				Log.w("", "Warning: activity result not ok");
			} else if (data == null) {
				Log.w("", "Warning: data is null");
			} else {
				Uri contactUri = data.getData();
				if (contactUri == null) {
					Log.w("", "Warning: uri is null");
				} else {
					Cursor cursor = null;

					try {
						cursor = getContentResolver().query(contactUri,
								new String[] {
										Phone.NUMBER,
										Contacts.DISPLAY_NAME_PRIMARY,
										Phone.TYPE }, null, null, null);

						// Column indexes follow the projection order: 0 is the number and 1 is the
						// display name. Only the first row is used.
						if (cursor != null && cursor.moveToFirst()) {
							String number = cursor.getString(0);
							String name = cursor.getString(1);
							EditText phoneNumberControl = (EditText) findViewById(R.id.phoneNumberField);
							phoneNumberControl.setText(number);
							EditText gestureNameControl = (EditText) findViewById(R.id.gestureNameField);
							// Overwrites the name field with the contact name, unlike showAppInfo,
							// which only fills an empty field.
							gestureNameControl.setText(name);
						}
					} finally {
						// Runs in the finally block, so the cursor is closed even if the query or
						// a read throws.
						if (cursor != null) {
							cursor.close();
						}
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture);

		WindowUtils.hideSoftInput(GestureActivity.this);

		TextView appNameField = (TextView) findViewById(R.id.appNameField);
		// With no key listener the app name cannot be typed in; it changes only through
		// showAppInfo.
		appNameField.setKeyListener(null);

		gestureStore = new GestureStore(this);

		// Load or create a gesture
		int gestureId = getIntent().getIntExtra("GESTURE_ACTION_ID", 0);
		// getIntExtra returns the default 0 when the extra is absent, so 0 means create mode.
		if (gestureId != 0) {
			// Editing an existing gesture
			existingGesture = gestureStore.getGesture(gestureId);
			if (existingGesture == null) {
				Toast.makeText(this, "Invalid gesture to edit!",
						Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			// Set the name in the name field
			EditText nameControl = (EditText) findViewById(R.id.gestureNameField);
			nameControl.setText(existingGesture.getName());
			actionType = existingGesture.getType();

			Runnable populateRunnable = new PopulateRunnable(this);

			// Populating is deferred by 10 ms through the handler, so it runs after onCreate has
			// returned.
			handler.postDelayed(populateRunnable, 10);
		} else {
			// Creating a new gesture
			String actionTypeString = getIntent().getStringExtra(
					"GESTURE_ACTION_TYPE");
			try {
				// valueOf throws on a null or unknown name. Both cases are caught here: a toast
				// appears and the activity closes.
				actionType = GestureType.valueOf(actionTypeString);
			} catch (Exception e) {
				Toast.makeText(this, "Invalid gesture type!", Toast.LENGTH_SHORT)
						.show();
				finish();
				return;
			}
		}
		// Reached only once actionType is resolved, in either mode.
		updateRowVisibility();
	}

	/**
	 * Checks run in order: name, then strokes, then the type's target, then similarity. Each
	 * failed check shows a toast and returns, leaving the screen open.
	 */
	public void saveGesture(View view) {
		// Make sure name is set
		EditText nameControl = (EditText) findViewById(R.id.gestureNameField);
		String name = nameControl.getText().toString().trim();
		if (name.isEmpty()) {
			Toast.makeText(GestureActivity.this, "Enter name to save",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Make sure gesture is set
		GestureCanvas gestureCanvas = (GestureCanvas) findViewById(R.id.gestureCanvas);
		RawGestureData rawGestureData = gestureCanvas.getRawGestureData();
		if (!rawGestureData.hasData()) {
			Toast.makeText(this, "Draw a gesture!", Toast.LENGTH_SHORT).show();
			return;
		}
		com.renrodor.gesture.Gesture gesture = new com.renrodor.gesture.Gesture(
				rawGestureData);
		String data;
		switch (actionType) {
		case LAUNCH_APP:
			TextView appNameControl = (TextView) findViewById(R.id.appNameField);
			AppInfo appInfo = (AppInfo) appNameControl.getTag();
			if (appInfo == null) {
				Toast.makeText(this, "Select an application to launch!",
						Toast.LENGTH_SHORT).show();
				return;
			}
			data = String.valueOf(appInfo.getPackageName());
			break;
		case DIAL_PHONE:
			EditText phoneNumberControl = (EditText) findViewById(R.id.phoneNumberField);
			// An empty number is rejected; the format is not checked.
			data = phoneNumberControl.getText().toString();
			if (data == null || data.isEmpty()) {
				Toast.makeText(this,
						"Select or enter phone number to dial!",
						Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		case LAUNCH_URL:
			EditText urlControl = (EditText) findViewById(R.id.urlField);
			data = urlControl.getText().toString();
			if (data == null) {
				Toast.makeText(this, "Enter URL to launch!",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Validate URL
			try {
				new URL(data);
			} catch (MalformedURLException e) {
				Toast.makeText(this,
						"Enter valid URL to launch!", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			break;
		default:
			throw new RuntimeException("Invalid gesture type: " + actionType);
		}
		// Enforce gesture uniqueness
		// Yes, this is not optimized
		int newGestureId = existingGesture == null ? (int) System.currentTimeMillis() : existingGesture.getId();
		for (Gesture otherGesture : gestureStore.getAllGestures()) {
			// Skips the gesture being edited, so it is not compared with its own old strokes.
			if (existingGesture == null || otherGesture.getId() != existingGesture.getId()) {
				int distance = gesture.distanceTo(otherGesture.getStrokes());
				// Any other stored gesture at a distance below 1000 blocks the save.
				if (distance < 1000) {
					Toast.makeText(this,
							"The gesture is too similar to the gesture '"
									+ otherGesture.getName()
									+ "'. Please create a new gesture.",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}

		Gesture newGesture = new Gesture(newGestureId, name, gesture, actionType,
				data);

		// Save the new gesture
		gestureStore.addGesture(newGesture);
		// Without save the change would stay only in this store's memory.
		gestureStore.save();
		finish();
	}

	public void selectApplication(View view) {
		AppPicker appPicker = new AppPicker(this);
		PickCallback<AppInfo> appInfoCallback = new AppSelectionCallback(this);
		// The choice arrives later in AppSelectionCallback.onPicked.
		appPicker.pick(appInfoCallback);
	}

	public void selectPhoneNumber(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType(Phone.CONTENT_TYPE);
		// Opens the phone picker; the result arrives in onActivityResult.
		startActivityForResult(intent, 1000);
	}
}
