package unnamed;

import android.os.Bundle;

/**
 * Connects a browser client; this service offers no browsing root, so the client is told the
 * connection failed.
 */
public final class ConnectTask implements Runnable {
    public final int callingPid;
    public final int callingUid;
    public final Bundle rootHints;
    public final String packageName;
    public final AnimationState binder;
    public final ServiceCallback callback;

    public ConnectTask(int callingPid, int callingUid, Bundle rootHints, String packageName, AnimationState binder, ServiceCallback callback) {
        this.callingPid = callingPid;
        this.callingUid = callingUid;
        this.rootHints = rootHints;
        this.packageName = packageName;
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.send(2, null);
    }
}
