package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * The consumers waiting for a font load, by request key; guarded by lock.
 */
public final class Pending {
    public static final Object lock = new Object();
    public static final SimpleArrayMap map = new SimpleArrayMap();
}
