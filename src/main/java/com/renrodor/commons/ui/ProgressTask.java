package com.renrodor.commons.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Window;

/**
 * Shows a blocking progress dialog for the lifetime of the task. Subclasses supply the background
 * work and onResult().
 */
public abstract class ProgressTask extends AsyncTask {
	private final ProgressDialog progressDialog;

	public ProgressTask(Context context, String message) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		// The title feature has to be requested before the dialog is first shown.
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setMessage(message);

	}

	protected abstract void onResult(Object result);

	/**
	 * Final, so subclasses cannot skip dismissing the dialog. The result reaches onResult() only
	 * after the dialog is dismissed.
	 */
	@Override
	protected final void onPostExecute(Object result) {
		progressDialog.dismiss();
		onResult(result);
	}

	@Override
	protected final void onPreExecute() {
		progressDialog.show();
		super.onPreExecute();
	}
}
