package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The keys of a list selection, in the order they were chosen: primary holds the selected keys,
 * provisional those a gesture in progress would add. Iterating gives the primary keys.
 */
public final class SelectionStore implements Iterable {
    public final Set primary = new LinkedHashSet();
    public final Set provisional = new LinkedHashSet();

    public final boolean contains(Object key) {
        return primary.contains(key) || provisional.contains(key);
    }

    @Override
    public final Iterator iterator() {
        return primary.iterator();
    }
}
