/*
 * Holds a ready flag and a list of pending items that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public class DrawState {
    public boolean ready;
    public final ArrayList pending = new ArrayList();
}
