/*
 * When the dialog is dismissed, reads the SaveDialogState held in the owner's payload and flags
 * its downloader as cancelled if it has not completed. It then releases the state's wake lock if
 * it is held and clears the state's lock and dialog references; onDismiss does not read kind.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.PowerManager;

/**
 * Closing the "save stream" progress dialog (kind 0) stops a download still running and lets the
 * device sleep again.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final DialogClickHandler owner;

    public DismissListener(int kind, DialogClickHandler owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SaveDialogState state = (SaveDialogState) this.owner.payload;
        Downloader downloader = (Downloader) state.downloader;
        // Only an unfinished download is cancelled; Downloader checks cancelled before each read,
        // so it stops after the current chunk and deletes its partial file.
        if (downloader != null && !downloader.completed) {
            downloader.cancelled = true;
        }
        PowerManager.WakeLock lock = (PowerManager.WakeLock) state.wakeLock;
        // isHeld guards the release, because releasing a wake lock that is not held throws.
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
        // Clearing the lock means a second dismiss finds null and skips the release, and the state
        // stops referencing the closed dialog.
        state.wakeLock = null;
        state.progressDialog = null;
    }
}
