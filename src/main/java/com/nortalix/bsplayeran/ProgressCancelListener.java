/*
 * Stops a LibraryMaintenanceThread when the progress dialog tied to it is cancelled.
 */
package com.nortalix.bsplayeran;

import android.content.DialogInterface;

import unnamed.LibraryMaintenanceThread;

public final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	public final LibraryMaintenanceThread thread;

	public ProgressCancelListener(LibraryMaintenanceThread thread) {
		this.thread = thread;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		LibraryMaintenanceThread t = thread;
		// The flag is set before the interrupt, so the thread already sees it when the interrupt
		// wakes it from a blocking call.
		t.cancelled = true;
		t.interrupt();
	}
}
