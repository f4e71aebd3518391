/*
 * Receives the history deletion's reply on the thread that created this handler. It dismisses the
 * progress dialog and shows a done toast, whatever the message contains.
 */
package com.nortalix.bsplayeran.tv;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;

public final class HistoryDeleteHandler extends Handler {
	public final ProgressDialog dialog;
	public final DeleteHistoryListener owner;

	public HistoryDeleteHandler(DeleteHistoryListener owner, ProgressDialog dialog) {
		this.dialog = dialog;
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		dialog.dismiss();
		Toast.makeText(owner.settings.getActivity(), R.string.s_done, Toast.LENGTH_SHORT).show();
	}
}
