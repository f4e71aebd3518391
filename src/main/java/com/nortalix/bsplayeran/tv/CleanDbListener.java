/*
 * Clicking the clean-database preference shows a cancelable spinner and starts a
 * LibraryMaintenanceThread with arguments 0 and 0L. The result comes back through CleanDbHandler,
 * and cancelling the dialog goes through CleanDbCancelListener.
 */
package com.nortalix.bsplayeran.tv;

import android.app.ProgressDialog;

import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;

import unnamed.LibraryMaintenanceThread;
import unnamed.PreferenceClickListener;

public final class CleanDbListener implements PreferenceClickListener {
	public final BSPTVSettings.SettingsFrag settings;

	public CleanDbListener(BSPTVSettings.SettingsFrag settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		BSPTVSettings.SettingsFrag that = settings;
		ProgressDialog dialog = new ProgressDialog(that.getActivity());
		CleanDbHandler handler = new CleanDbHandler(this, dialog);
		LibraryMaintenanceThread wait = new LibraryMaintenanceThread(handler, that.getActivity(), 0, 0L);

		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(that.getString(R.string.s_cleandb));
		dialog.setCancelable(true);
		// The cancel listener is attached before show, so a cancel at any point while the dialog
		// is visible reaches the thread.
		dialog.setOnCancelListener(new CleanDbCancelListener(wait));
		dialog.show();

		// The thread starts only after the dialog is shown, so its reply finds a showing dialog to
		// dismiss.
		wait.start();

		return true;
	}
}
