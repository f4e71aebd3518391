/*
 * Dismisses the progress dialog and shows the s_done toast when any message reaches it; unlike
 * CacheDeleteResultHandler it ignores the message's contents.
 */
package com.nortalix.bsplayeran;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;

public final class HistoryDeleteDoneHandler extends Handler {
	public final ProgressDialog progressDialog;
	public final BSPPreferences preferences;

	public HistoryDeleteDoneHandler(ProgressDialog progressDialog, BSPPreferences preferences) {
		// The no-argument Handler constructor binds to the creating thread's Looper, which is the
		// main thread when DeleteHistoryClickListener builds it.
		super();
		this.progressDialog = progressDialog;
		this.preferences = preferences;
	}

	@Override
	public final void handleMessage(Message msg) {
		progressDialog.dismiss();

		Toast.makeText(preferences, R.string.s_done, Toast.LENGTH_SHORT).show();
	}
}
