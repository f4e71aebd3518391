/*
 * Holds one static shared instance that owns two raw lists, both created empty.
 */
package unnamed;

import java.util.ArrayList;

public final class SharedLists {
    public static final SharedLists shared = new SharedLists();
    public final ArrayList items = new ArrayList();
    public final ArrayList entries = new ArrayList();
}
