/*
 * Builds and shows an About dialog for an Activity. It inflates LayoutIds.commons_about_dialog,
 * then sets the caller's drawable as the icon, the app's version name from PackageManager, and one
 * TextView per entry of the caller's string array. Each call to show builds a new dialog.
 */
package com.renrodor.commons.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrodor.commons.LayoutIds;
import com.renrodor.commons.ViewIds;

/**
 * The About dialog.
 *
 */
public class AboutDialog {

	private final Activity activity;
	
	public AboutDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the about dialog.
	 * @param aboutResourceId drawable shown as the icon
	 * @param changesResourceId string array listing the changes
	 */
	public void show(int aboutResourceId, int changesResourceId) {		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("About");
		LayoutInflater factory = activity.getLayoutInflater();
		View v = factory.inflate(LayoutIds.commons_about_dialog, null);
		builder.setView(v);
		
		final ImageView aboutIcon = (ImageView) v.findViewById(ViewIds.aboutIcon);
		aboutIcon.setImageResource(aboutResourceId);
		
		final TextView txtVersion = (TextView) v.findViewById(ViewIds.txtVersion);
		try {
			// Flags 0 asks for no extra package details, since only versionName is read.
			PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			txtVersion.setText(packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// The version is left empty.
		}
		
		// An empty array leaves the list blank, and each entry is parsed as HTML so its tags
		// render as styling.
		final String[] changes = activity.getResources().getStringArray(changesResourceId);
		LinearLayout whatsNewList = (LinearLayout) v.findViewById(ViewIds.whatsNewList);
		whatsNewList.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < changes.length; i++) {
			TextView tv = new TextView(activity);
			tv.setPadding(10, 5, 10, 5);
			tv.setText(Html.fromHtml(changes[i]));
			tv.setTextColor(Color.DKGRAY);
			whatsNewList.addView(tv);
		}
		
		// A null listener still lets the button dismiss the dialog, with no further action.
		builder.setPositiveButton("Ok", null);
		
		builder.show();
	}
	
}
