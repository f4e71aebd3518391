/*
 * Wraps an OwnedTask as an AbstractOwnableSynchronizer so a thread can be recorded as its
 * exclusive owner, while toString returns the task's own text.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnerSync extends AbstractOwnableSynchronizer implements Runnable {
    public final OwnedTask owner;

    public OwnerSync(OwnedTask owner) {
        this.owner = owner;
    }

    /**
     * Static, so outside code can reach the protected setExclusiveOwnerThread; passing null clears
     * the owner.
     */
    public static void setOwner(OwnerSync sync, Thread thread) {
        sync.setExclusiveOwnerThread(thread);
    }

    // Intentionally empty.
    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.owner.toString();
    }
}
