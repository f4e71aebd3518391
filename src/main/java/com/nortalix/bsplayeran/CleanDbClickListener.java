/*
 * Starts a cancelable database cleanup from a preference click. The click builds a spinner
 * ProgressDialog, a CacheDeleteResultHandler that later dismisses it, and a
 * LibraryMaintenanceThread that reports to that handler. ProgressCancelListener then links the
 * dialog's cancel to the thread.
 */
package com.nortalix.bsplayeran;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;

import unnamed.LibraryMaintenanceThread;

public final class CleanDbClickListener implements Preference.OnPreferenceClickListener {
	public final BSPPreferences preferences;
	public final BSPPreferences.BPPrefFragment fragment;

	public CleanDbClickListener(BSPPreferences.BPPrefFragment fragment, BSPPreferences preferences) {
		this.preferences = preferences;
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
				ProgressDialog progressDialog = new ProgressDialog(preferences);
				Handler messageHandler = new CacheDeleteResultHandler(this, progressDialog, preferences);
				LibraryMaintenanceThread thread = new LibraryMaintenanceThread(messageHandler, preferences, 0, 0);
				DialogInterface.OnCancelListener cancelListener = new ProgressCancelListener(thread);
				// Style 0 is ProgressDialog.STYLE_SPINNER, an indeterminate spinner.
				progressDialog.setProgressStyle(0);
				progressDialog.setMessage(fragment.getString(R.string.s_cleandb));
				// Cancelling the dialog, for example with the back key, runs
				// ProgressCancelListener, which flags and interrupts the thread.
				progressDialog.setCancelable(true);
				progressDialog.setOnCancelListener(cancelListener);
				progressDialog.show();
				thread.start();

		// Returning true marks the click as consumed.
		return true;
	}
}
