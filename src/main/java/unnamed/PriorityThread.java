/*
 * Thread whose run behaviour depends on the constructor used. The no-argument form does nothing,
 * the runnable forms lower the thread priority before running the runnable, and the group-and-name
 * form parks at the lowest priority until interrupted.
 */
package unnamed;

import android.os.Process;

public final class PriorityThread extends Thread {

    /**
     * Records which constructor ran: 0 for none, 1 for a runnable, 2 for a runnable and name, and
     * 3 for a group and name.
     */
    public final int mode;

    public PriorityThread() {
        this.mode = 0;
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.mode = 1;
    }

    public PriorityThread(Runnable runnable, String str) {
        super(runnable, str);
        this.mode = 2;
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
        this.mode = 3;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                // Sets priority 9 here and 10 for mode 2; on Android, larger numbers mean lower
                // priority.
                Process.setThreadPriority(9);
                super.run();
                break;
            case 2:
                Process.setThreadPriority(10);
                super.run();
                return;
            default:
                // Parks the thread at the lowest priority until it is interrupted
                Process.setThreadPriority(19);
                // wait needs the object's monitor, and the loop re-waits after spurious wakeups,
                // so only an interrupt ends the thread.
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                return;
        }
    }
}
