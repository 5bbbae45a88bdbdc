/*
 * Decides whether to show a "what's new" dialog by comparing a stored version code supplied by the
 * caller with the installed package's versionCode. The constructor computes a state once.
 * showWhatsNew() skips the dialog only when the two versions match; otherwise it builds a
 * scrollable list of HTML-formatted lines from a string-array resource.
 */
package com.renrodor.commons.whatsnew;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class WhatsNewDialog {
	private final Context context;
	private int state = 0;
	private final int targetVersion;
	private final PackageInfo packageInfo;

	public WhatsNewDialog(Context context, PackageInfo packageInfo,
			int targetVersion) {
		this.targetVersion = targetVersion;
		this.context = context;
		this.packageInfo = packageInfo;
		try {
			computeState();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	// 1 = no stored version, 2 = version changed, 3 = same version
	private void computeState() throws PackageManager.NameNotFoundException {
		// A stored value of 0 means no version was recorded (state 1). Any other mismatch, e.g. 5
		// against an installed 6, gives 2, and equal versions give 3.
		if (targetVersion == 0)
			state = 1;
		else if (targetVersion != packageInfo.versionCode)
			state = 2;
		else
			state = 3;
	}

	public int getState() {
		return state;
	}

	public void showWhatsNew(int whatsNewResId) {
		if (getState() == 3)
			return;

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("What's new in version " + packageInfo.versionName);
		String[] whatsnew = context.getResources().getStringArray(whatsNewResId);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (String whatsnewline : whatsnew) {

			TextView tv = new TextView(context);
			tv.setPadding(10, 5, 10, 5);
			// Each array entry becomes its own TextView, parsed as HTML so entries may carry
			// simple tags.
			tv.setText(Html.fromHtml(whatsnewline));
			tv.setTextColor(Color.DKGRAY);
			layout.addView(tv);
		}
		ScrollView scrollView = new ScrollView(context);
		scrollView.addView(layout);
		builder.setView(scrollView);
		// A null listener means the button only closes the dialog.
		builder.setPositiveButton("Ok", null);
		builder.show();
	}

}
