package unnamed;

import android.util.Pair;

import java.util.HashMap;

// Cached session entries by key, and the listeners waiting for one.
public class CacheHolder {
    public final HashMap pending = new HashMap();
    public final HashMap entries = new HashMap();

    public void deliver(SessionEntry entry, Pair listener, boolean fromCache) {
    }
}
