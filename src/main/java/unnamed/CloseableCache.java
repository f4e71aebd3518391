/*
 * Holds cache objects in insertion order and tears them all down in closeAll. For each cache it
 * closes every Closeable value, then every Closeable key that CommonUtils.shouldClose accepts, and
 * then resets the cache. Finally it empties the map. Each inner collection is locked while it is
 * walked.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableCache {
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void closeAll() {
        for (CacheBase cacheBase : (Collection<CacheBase>) this.entries.values()) {
            synchronized (cacheBase.entries) {
                for (Object value : cacheBase.entries.values()) {
                    if (value instanceof Closeable) {
                        try {
                            ((Closeable) value).close();
                        } catch (IOException e) {
                            // The IOException is rethrown unchecked, so teardown stops at the
                            // first failure: the remaining resources stay open and the map is not
                            // cleared.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            synchronized (cacheBase.keys) {
                for (Closeable closeable : (LinkedHashSet<Closeable>) cacheBase.keys) {
                    if (CommonUtils.shouldClose(closeable)) {
                        try {
                            closeable.close();
                        } catch (IOException e2) {
                            throw new RuntimeException(e2);
                        }
                    }
                }
            }
            // reset runs only after both the values and the keys have been closed.
            cacheBase.reset();
        }
        this.entries.clear();
    }
}
