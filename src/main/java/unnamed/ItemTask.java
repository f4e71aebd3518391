package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.os.ResultReceiver;

/**
 * Subscribes a browser client to a media item (kind 0), or runs a custom action for it (kind 1);
 * the service has no items and no actions, so an action answers with an error.
 */
public final class ItemTask implements Runnable {
    public final AnimationState binder;
    public final ServiceCallback callback;
    public final String id;
    public final IBinder token;
    public final Bundle extras;
    public final ResultReceiver receiver;
    public final int kind;

    public ItemTask(AnimationState binder, ServiceCallback callback, String id, IBinder token, Bundle options, int kind) {
        this.binder = binder;
        this.callback = callback;
        this.id = id;
        this.token = token;
        this.extras = options;
        this.receiver = null;
        this.kind = kind;
    }

    public ItemTask(AnimationState binder, ServiceCallback callback, String action, Bundle extras, ResultReceiver receiver) {
        this.binder = binder;
        this.callback = callback;
        this.id = action;
        this.token = null;
        this.extras = extras;
        this.receiver = receiver;
        this.kind = 1;
    }

    @Override
    public final void run() {
        if (this.receiver != null) {
            this.receiver.send(-1, null);
        }
    }
}
