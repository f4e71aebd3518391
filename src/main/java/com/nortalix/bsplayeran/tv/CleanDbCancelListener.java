/*
 * Cancelling the database-cleaning dialog sets the maintenance thread's cancelled flag and then
 * interrupts the thread, in that order.
 */
package com.nortalix.bsplayeran.tv;

import android.content.DialogInterface;

import unnamed.LibraryMaintenanceThread;

public final class CleanDbCancelListener implements DialogInterface.OnCancelListener {
	public final LibraryMaintenanceThread thread;

	public CleanDbCancelListener(LibraryMaintenanceThread thread) {
		this.thread = thread;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		LibraryMaintenanceThread that = thread;
		that.cancelled = true;
		that.interrupt();
	}
}
