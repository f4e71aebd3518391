package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * A client that connects to its service on the given looper; start begins connecting.
 */
public final class LoaderImpl extends ServiceClient {
    public final Looper looper;
    public final Request2 request;
    public final Object config;
    public boolean started;

    public LoaderImpl(Context context, Looper looper, Request2 request, Object config) {
        this.context = context;
        this.looper = looper;
        this.request = request;
        this.config = config;
    }

    public void start() {
        started = true;
    }
}
