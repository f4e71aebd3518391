/*
 * Holds a value through a weak reference, so the value can still be garbage collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakHolder<T> extends WeakReference<T> {
    public WeakHolder(T orig) {
        super(orig);
    }
}
