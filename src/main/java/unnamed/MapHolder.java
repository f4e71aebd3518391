/*
 * Wraps the given HashMap by reference without copying it, so later changes to the map show
 * through.
 */
package unnamed;

import java.util.HashMap;

public final class MapHolder {
    public final HashMap entries;
    public MapHolder(HashMap map) {
        this.entries = map;
    }
}
