/*
 * Runs a LibraryMaintenanceThread with -1 for both of its int arguments, where the cleanup
 * listener passes 0, while a spinner dialog covers the screen. HistoryDeleteDoneHandler dismisses
 * the dialog when the thread reports back.
 */
package com.nortalix.bsplayeran;

import android.app.ProgressDialog;
import android.os.Handler;

import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;

import unnamed.LibraryMaintenanceThread;

public final class DeleteHistoryClickListener implements Preference.OnPreferenceClickListener {

	public final BSPPreferences preferences;
	public final BSPPreferences.BPPrefFragment fragment;

	public DeleteHistoryClickListener(BSPPreferences.BPPrefFragment fragment, BSPPreferences preferences) {
		this.preferences = preferences;
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		ProgressDialog progressDialog = new ProgressDialog(preferences);
		Handler messageHandler = new HistoryDeleteDoneHandler(progressDialog, preferences);
		Thread thread = new LibraryMaintenanceThread(messageHandler, preferences, -1, -1);
		progressDialog.setProgressStyle(0);
		progressDialog.setMessage(fragment.getString(R.string.s_deletehistory));
		// The dialog is not cancelable and has no cancel listener, so it stays until the handler's
		// message arrives.
		progressDialog.setCancelable(false);
		progressDialog.show();
		thread.start();

		return true;
	}
}
