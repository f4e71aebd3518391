/*
 * Handles the database-cleaning thread's reply on the thread that created this handler. It
 * dismisses the progress dialog and, for result codes 2 and 3 in arg1, shows a toast with the
 * count from arg2.
 */
package com.nortalix.bsplayeran.tv;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;

public final class CleanDbHandler extends Handler {
	public final ProgressDialog dialog;
	public final CleanDbListener owner;

	public CleanDbHandler(CleanDbListener owner, ProgressDialog dialog) {
		this.dialog = dialog;
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		androidx.fragment.app.Fragment that = owner.settings;

		// The dialog is dismissed for every message, including codes that show no toast.
		dialog.dismiss();

		int what = msg.arg1;

		if (what == 2) {
			Toast.makeText(that.getActivity(), String.format(that.getString(R.string.s_cache_del), msg.arg2), Toast.LENGTH_SHORT).show();
		} else if (what == 3) {
			Toast.makeText(that.getActivity(), String.format(that.getString(R.string.s_db_del), msg.arg2), Toast.LENGTH_SHORT).show();
		}
	}
}
