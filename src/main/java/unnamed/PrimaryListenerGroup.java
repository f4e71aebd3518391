/*
 * Keeps a raw list of listeners, which clear empties all at once.
 */
package unnamed;

import java.util.ArrayList;

public class PrimaryListenerGroup {
    public final ArrayList listeners = new ArrayList();

    public void clear() {
        listeners.clear();
    }
}
