/*
 * Runnable bound to a queued request; running it only logs a "run" marker through that request,
 * and kind does not change what happens.
 */
package unnamed;

/**
 * Runs a queued request; kind tells how.
 */
public final class RequestRunnable implements Runnable {
    public final QueuedRequest request;
    public final int kind;

    public RequestRunnable(QueuedRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        request.addMarker("run");
    }
}
