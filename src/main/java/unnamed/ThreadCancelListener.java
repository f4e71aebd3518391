package unnamed;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog of a list task (0 marking played, 1 deleting, 2 queueing)
 * interrupts the task's thread.
 */
public final class ThreadCancelListener implements DialogInterface.OnCancelListener {
    public final Thread thread;
    public final int kind;

    public ThreadCancelListener(Thread thread, int kind) {
        this.thread = thread;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        thread.interrupt();
    }
}
