/*
 * Three independent atomic reference slots, each starting null and holding untyped values that can
 * be swapped without locking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class ListenerRegistry {
    public final AtomicReference pauseListener = new AtomicReference();
    public final AtomicReference primaryListeners = new AtomicReference();
    public final AtomicReference secondaryListeners = new AtomicReference();
}
