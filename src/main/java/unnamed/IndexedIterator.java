/*
 * Iterates an IndexedSource by position, from 0 up to the size read at construction, fetching each
 * element with get; removal is not supported.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator
        implements Iterator {

    public final IndexedSource source;
    public int index;
    public final int size;

    public IndexedIterator(IndexedSource collection) {
        source = collection;
        index = 0;
        // The size is fixed here, so later changes to the source do not move the iteration bounds.
        size = collection.size();
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final Object next() {
        int i = this.index;
        if (i < size) {
            this.index = i + 1;
            return source.get(i);
        }
        // Calling next past the end reports through ErrorReporter and then returns null if that
        // call returns.
        ErrorReporter.reportExhausted();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
