/*
 * Receives the result message of the LibraryMaintenanceThread started by CleanDbClickListener,
 * closes its progress dialog and shows a toast with a count taken from arg2. It is built with the
 * no-argument Handler constructor on the main thread, so its messages run there and may touch the
 * dialog and toasts.
 */
package com.nortalix.bsplayeran;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;

public final class CacheDeleteResultHandler extends Handler {
	public final ProgressDialog progressDialog;
	public final BSPPreferences preferences;
	public final CleanDbClickListener owner;

	public CacheDeleteResultHandler(CleanDbClickListener owner, ProgressDialog progressDialog, BSPPreferences preferences) {
		super();
		this.progressDialog = progressDialog;
		this.preferences = preferences;
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		androidx.fragment.app.Fragment fragment = owner.fragment;
		progressDialog.dismiss();
		// An arg1 of 2 picks the cache text and 3 the database text, and any other value only
		// dismisses the dialog; for example arg1 3 with arg2 12 formats 12 into s_db_del.
		if(msg.arg1 == 2) {
			Toast.makeText( preferences, String.format(fragment.getString(R.string.s_cache_del), msg.arg2), Toast.LENGTH_SHORT).show();
		} else if(msg.arg1 == 3) {
			Toast.makeText( preferences, String.format(fragment.getString(R.string.s_db_del), msg.arg2), Toast.LENGTH_SHORT).show();
		}
	}
}
