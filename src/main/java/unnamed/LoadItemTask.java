package unnamed;

import android.os.IBinder;

/**
 * Ends a browser client's subscription to a media item.
 */
public final class LoadItemTask implements Runnable {
    public final AnimationState binder;
    public final ServiceCallback callback;
    public final String id;
    public final IBinder token;
    public final int kind;

    public LoadItemTask(AnimationState binder, ServiceCallback callback, String id, IBinder token, int kind) {
        this.binder = binder;
        this.callback = callback;
        this.id = id;
        this.token = token;
        this.kind = kind;
    }

    // Subscriptions are never kept, so there is none to end.
    @Override
    public final void run() {
    }
}
