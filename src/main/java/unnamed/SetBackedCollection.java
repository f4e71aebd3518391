/*
 * BaseTask subclass whose only constructor passes the given Set to its superclass.
 */
package unnamed;

import java.util.Set;

public final class SetBackedCollection extends BaseTask {
    public SetBackedCollection(Set set) {
        super(set);
    }
}
