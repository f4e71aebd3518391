/*
 * Clicking the delete-history preference shows a spinner that cannot be cancelled and starts a
 * LibraryMaintenanceThread with arguments -1 and -1L. The thread's reply closes the dialog through
 * HistoryDeleteHandler.
 */
package com.nortalix.bsplayeran.tv;

import android.app.ProgressDialog;

import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;

import unnamed.LibraryMaintenanceThread;
import unnamed.PreferenceClickListener;

public final class DeleteHistoryListener implements PreferenceClickListener {
	public final BSPTVSettings.SettingsFrag settings;

	public DeleteHistoryListener(BSPTVSettings.SettingsFrag settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		BSPTVSettings.SettingsFrag that = settings;
		ProgressDialog dialog = new ProgressDialog(that.getActivity());
		HistoryDeleteHandler handler = new HistoryDeleteHandler(this, dialog);
		Thread wait = new LibraryMaintenanceThread(handler, that.getActivity(), -1, -1L);

		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(that.getString(R.string.s_deletehistory));
		// The dialog is not cancelable and has no cancel listener, so it stays up until the
		// thread's message arrives.
		dialog.setCancelable(false);
		dialog.show();

		wait.start();

		return true;
	}
}
