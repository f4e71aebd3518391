/*
 * Holds a dispatcher's state: a thread-local current slot, a keyed state map, a pending list, a
 * DispatchHandler built with this instance, and a running flag that starts false.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class Dispatcher {

    public static final ThreadLocal current = new ThreadLocal();

    public final SimpleArrayMap state = new SimpleArrayMap(0);
    public final ArrayList pending = new ArrayList();
    public final DispatchHandler handler = new DispatchHandler(2, this);
    public boolean running = false;
    public Owner owner;
}
