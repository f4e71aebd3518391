/*
 * Holds an untyped list of listeners, which clear() empties in place.
 */
package unnamed;

import java.util.ArrayList;

public class SecondaryListenerGroup {
    public final ArrayList listeners = new ArrayList();

    public void clear() {
        listeners.clear();
    }
}
