package unnamed;

/**
 * Disconnects a browser client (kind 0) or drops its callbacks (kind 1).
 */
public final class RootTask implements Runnable {
    public final AnimationState binder;
    public final ServiceCallback callback;
    public final int kind;

    public RootTask(AnimationState binder, ServiceCallback callback, int kind) {
        this.binder = binder;
        this.callback = callback;
        this.kind = kind;
    }

    // No connection is kept for a client, so there is nothing to remove.
    @Override
    public final void run() {
    }
}
