package unnamed;

import android.os.Bundle;

/**
 * Registers the callbacks of a browser client that connected before.
 */
public final class ReconnectTask implements Runnable {
    public final int callingUid;
    public final int callingPid;
    public final Bundle rootHints;
    public final String packageName;
    public final AnimationState binder;
    public final ServiceCallback callback;

    public ReconnectTask(int callingUid, int callingPid, Bundle rootHints, String packageName, AnimationState binder, ServiceCallback callback) {
        this.callingUid = callingUid;
        this.callingPid = callingPid;
        this.rootHints = rootHints;
        this.packageName = packageName;
        this.binder = binder;
        this.callback = callback;
    }

    // No connection is kept for a client, so there is nothing to register it with.
    @Override
    public final void run() {
    }
}
