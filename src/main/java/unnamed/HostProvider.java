package unnamed;

import android.util.SparseArray;

/**
 * Hands out what the host provides; kind picks what. Keeps the callbacks of the control requests
 * sent on the host's behalf, by request id.
 */
public final class HostProvider {
    public final Object host;
    public final int kind;
    public final SparseArray pendingCallbacks = new SparseArray();

    public HostProvider(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
