/*
 * Cancelling the codec download dialog only sets the Downloader's cancelled flag; the download is
 * not interrupted here.
 */
package com.nortalix.bsplayeran.tv;

import android.content.DialogInterface;

import unnamed.Downloader;

public final class CodecCancelListener implements DialogInterface.OnCancelListener {
	public final Downloader task;

	public CodecCancelListener(Downloader task) {
		this.task = task;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		CodecCancelListener that = this;
		that.task.cancelled = true;
	}
}
