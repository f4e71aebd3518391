package unnamed;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

/**
 * Looks up one media item, or searches the items; the service has none, so the receiver gets an
 * error.
 */
public final class ReceiverTask implements Runnable {
    public final AnimationState binder;
    public final ServiceCallback callback;
    public final String query;
    public final Bundle extras;
    public final ResultReceiver receiver;

    public ReceiverTask(AnimationState binder, ServiceCallback callback, String id, ResultReceiver receiver) {
        this(binder, callback, id, null, receiver);
    }

    public ReceiverTask(AnimationState binder, ServiceCallback callback, String query, Bundle extras, ResultReceiver receiver) {
        this.binder = binder;
        this.callback = callback;
        this.query = query;
        this.extras = extras;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        this.receiver.send(-1, null);
    }
}
