/*
 * Abstract holder of a hash map of entries and an insertion-ordered key set, with a reset that
 * does nothing at this level.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class CacheBase {
    public final HashMap entries = new HashMap<>();
    public final LinkedHashSet keys = new LinkedHashSet<>();

    public void reset() {
    }
}
