/*
 * register stages one listener per event type, and flush then moves the staged ones into
 * registered.
 */
package unnamed;

import android.util.SparseArray;

// Listeners registered by event type, handed on when flushed.
public class BaseEvent {
    public final SparseArray<Object> registered = new SparseArray<>();
    public final SparseArray<Object> pending = new SparseArray<>();

    public void register(int eventType, Object listener) {
        // A second registration for the same type before a flush replaces the first.
        pending.put(eventType, listener);
    }

    public void flush() {
        for (int i = 0; i < pending.size(); i++) {
            registered.put(pending.keyAt(i), pending.valueAt(i));
        }
        // Cleared after copying, so a repeated flush copies nothing again.
        pending.clear();
    }
}
