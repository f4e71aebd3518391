/*
 * A base class for precache work tied to a TimedReceiver. The constructor stores the receiver's
 * context and a cache key resolved from its config id, and holds the receiver only weakly.
 * Subclasses decide what can be cached through isCacheable. Both shouldPrecache variants consult
 * isCacheable and ignore the mime types and the policy. Events reach the receiver in two ways:
 * postEvent queues a PostEventTask on the main handler, and sendEvent dispatches onPrecacheEvent
 * directly.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class PrecacheTask {
    public final String cacheKey;
    public final Context context;
    public final WeakReference ownerRef;

    public PrecacheTask(TimedReceiver owner) {
        super();
        Context ctx = owner.getContext();
        this.context = ctx;
        String path = AppComponents.INSTANCE.pathResolver.resolve(ctx, owner.getConfig().id);
        this.cacheKey = path;
        // A WeakReference lets the receiver be collected while this task is still alive.
        this.ownerRef = new WeakReference<>(owner);
    }

    public abstract boolean isCacheable(String str);

    public boolean shouldPrecache(String url, String[] mimeTypes) {
        return this.isCacheable(url);
    }

    public boolean shouldPrecacheWithPolicy(String url, String[] mimeTypes, PrecachePolicy policy) {
        return this.isCacheable(url);
    }

    public abstract void prepare();

    public void onInit() {
    }


    public static void sendEvent(PrecacheTask task, HashMap event) {
        // Once the receiver has been collected, get returns null and the event is dropped without
        // error.
        BaseEventReceiver receiver = (TimedReceiver) task.ownerRef.get();
        if (receiver != null) {
            receiver.dispatchEvent("onPrecacheEvent", event);
        }
    }


    public final void postEvent(String type, String data, String status, String extra) {
        MainHandlerHolder.handler.post(new PostEventTask(this, type, data, status, extra));
    }

    public void onProgress(int progress) {
    }

    public void onFinished(int code) {
    }

    public void onCancelled(int reason) {
    }

    public void onFailed(int reason) {
    }
}
