/*
 * WrappedCollectionList that only adds the RandomAccess marker and passes all four constructor
 * arguments straight to its superclass.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessSubList extends WrappedCollectionList implements RandomAccess {
    public RandomAccessSubList(MultimapBase owner, Object obj, List list, WrappedCollectionList parent) {
        super(owner, obj, list, parent);
    }
}
