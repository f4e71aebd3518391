/*
 * A LinkedEntryMap that looks up entries through a HashMap keyed by object. Removal updates both
 * the parent structure and that map.
 */
package unnamed;

import java.util.HashMap;

public final class ReferenceCache extends LinkedEntryMap {
    public final HashMap entries = new HashMap();

    @Override
    public final LinkedMapEntry getEntry(Object obj) {
        // Returns null for a key that is not in the map; this class itself never adds to it.
        return (LinkedMapEntry) this.entries.get(obj);
    }

    @Override
    public final Object removeEntry(Object obj) {
        // The parent removes its entry first, and then the lookup map drops the key.
        Object removeEntry = super.removeEntry(obj);
        this.entries.remove(obj);
        return removeEntry;
    }
}
