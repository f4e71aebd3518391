/*
 * Callable that, when run, reads the value stored under its key from the owner's FileStorage, so
 * the read can run on an executor thread. Every kind performs the same read.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final int kind;
    public final SendJob owner;
    public final String value;

    public CallableTask(SendJob sendJob, String str, int i) {
        this.kind = i;
        this.owner = sendJob;
        this.value = str;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
            default:
                return ((FileStorage) this.owner.storage).read(this.value);
            case 1:
                return ((FileStorage) this.owner.storage).read(this.value);
        }
    }
}
