/*
 * Adds window layout listeners to a WindowLayoutComponent through one shared WindowLayoutConsumer
 * per activity. Method b adds a listener and creates and registers a consumer only when
 * activityToLayouts has none for the activity. Method a finds the listener's activity and consumer
 * and removes the listener, then unregisters the consumer once its listener set is empty. Both
 * maps are read and written only while lock is held.
 */
package unnamed;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutComponent;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutRegistry implements kg2 {

    public final WindowLayoutComponent windowComponent;

    public final ReentrantLock lock;

    /**
     * Maps each activity to its shared consumer.
     */
    public final LinkedHashMap activityToLayouts;

    /**
     * Maps each listener to the activity it was added for, so a can reach the consumer from the
     * listener alone.
     */
    public final LinkedHashMap listenerToActivity;

    public WindowLayoutRegistry(WindowLayoutComponent windowComponent) {
        super();
        this.windowComponent = windowComponent;
        this.lock = new ReentrantLock();
        this.activityToLayouts = new LinkedHashMap();
        this.listenerToActivity = new LinkedHashMap();
    }

    @Override
    public void a(ay callback) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            Activity activity = (Activity) this.listenerToActivity.get(callback);
            // Unknown listeners, and activities without a consumer, are ignored.
            if (activity == null) {
                return;
            }
            WindowLayoutConsumer consumer = (WindowLayoutConsumer) this.activityToLayouts.get(activity);
            if (consumer == null) {
                return;
            }
            ReentrantLock consumerLock = consumer.lock;
            // The registry lock is taken before the consumer lock; code that takes both must keep
            // this order.
            consumerLock.lock();
            try {
                consumer.listeners.remove(callback);
            } finally {
                consumerLock.unlock();
            }
            // Only the last listener's removal unregisters; two listeners on one activity need two
            // calls to a.
            if (consumer.listeners.isEmpty()) {
                this.windowComponent.removeWindowLayoutInfoListener(consumer);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void b(Activity activity, u9 executor, zv1 callback) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            WindowLayoutConsumer consumer = (WindowLayoutConsumer) this.activityToLayouts.get(activity);
            // da0Var only marks whether an existing consumer took the listener; null sends control
            // into the creation branch.
            da0 da0Var;
            if (consumer == null) {
                da0Var = null;
            } else {
                consumer.addListener(callback);
                this.listenerToActivity.put(callback, activity);
                da0Var = da0.z;
            }
            if (da0Var == null) {
                consumer = new WindowLayoutConsumer(activity);
                this.activityToLayouts.put(activity, consumer);
                this.listenerToActivity.put(callback, activity);
                consumer.addListener(callback);
                // The component learns of the activity only here, once per new consumer, and only
                // after the listener is added.
                this.windowComponent.addWindowLayoutInfoListener(activity, consumer);
            }
        } finally {
            lock.unlock();
        }
    }
}
