/*
 * A ListIterator over a ManagedList's backing list. Every operation first checks for outside
 * modification, then forwards to the delegate iterator. An add through it raises the owner's
 * ModTracker count. If the list was empty before that add, it also calls onBecameNonEmpty.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class ManagedListIterator extends ManagedIteratorBase implements ListIterator {
    public final ManagedList owner;

    @Override
    public final void add(Object item) {
        // Emptiness must be read before the insert, because afterwards the list is never empty.
        final boolean wasEmpty = this.owner.isEmpty();
        this.checkModification();
        ListIterator iterator = (ListIterator) this.delegate;
        iterator.add(item);
        ModTracker tracker = this.owner.modTracker;
        // The count rises only after the delegate add returns; if that add throws, the count stays
        // the same.
        ++tracker.count;
        if (wasEmpty) {
            this.owner.onBecameNonEmpty();
        }

    }

    @Override
    public final boolean hasPrevious() {
        this.checkModification();
        ListIterator iterator = (ListIterator) this.delegate;
        return iterator.hasPrevious();
    }

    @Override
    public final int nextIndex() {
        this.checkModification();
        ListIterator iterator = (ListIterator) this.delegate;
        return iterator.nextIndex();
    }

    @Override
    public final Object previous() {
        this.checkModification();
        ListIterator iterator = (ListIterator) this.delegate;
        return iterator.previous();
    }

    @Override
    public final int previousIndex() {
        this.checkModification();
        ListIterator iterator = (ListIterator) this.delegate;
        return iterator.previousIndex();
    }

    /**
     * set replaces an element without changing the size, so it touches neither the count nor
     * onBecameNonEmpty.
     */
    @Override
    public final void set(Object item) {
        this.checkModification();
        ListIterator iterator = (ListIterator) this.delegate;
        iterator.set(item);
    }

    public ManagedListIterator(ManagedList managedList) {
        super(managedList);
        this.owner = managedList;
    }

    public ManagedListIterator(ManagedList managedList, int index) {
        // The iterator starts at index, as with List.listIterator(index); an index outside 0 to
        // size makes that call throw IndexOutOfBoundsException.
        super(managedList, ((List)managedList.delegate).listIterator(index));

        this.owner = managedList;
    }
}
