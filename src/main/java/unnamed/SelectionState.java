package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The selection of a list: keeps the selected keys in store, lets the predicate refuse each
 * change and tells the observers (SelectionListener) of every change.
 */
public final class SelectionState implements Resettable {
    public final SelectionStore store = new SelectionStore();
    public final ArrayList observers = new ArrayList();
    // Registered on the adapter. The keys are positions, so a data change leaves them as they are.
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {};
    public final ConfigBuilder keyProvider;
    public final ItemSelectionPredicate predicate;
    public final MediaDataHelper storage;

    public SelectionState(ConfigBuilder keyProvider, ItemSelectionPredicate predicate, MediaDataHelper storage) {
        this.keyProvider = keyProvider;
        this.predicate = predicate;
        this.storage = storage;
    }

    public final boolean hasSelection() {
        return !store.primary.isEmpty();
    }

    public final boolean select(Object key) {
        if (store.primary.contains(key) || !predicate.allowChange(key, true)) {
            return false;
        }
        store.primary.add(key);
        notifyItemChanged(key, true);
        notifySelectionChanged();
        return true;
    }

    public final boolean deselect(Object key) {
        if (!store.primary.contains(key) || !predicate.allowChange(key, false)) {
            return false;
        }
        store.primary.remove(key);
        notifyItemChanged(key, false);
        notifySelectionChanged();
        return true;
    }

    /**
     * Each key the predicate allows and that changes gets its own notification; the observers
     * get one selection change at the end.
     */
    public final void setItemsSelected(Iterable keys, boolean selected) {
        for (Object key : keys) {
            if (predicate.allowChange(key, selected) && (selected ? store.primary.add(key) : store.primary.remove(key))) {
                notifyItemChanged(key, selected);
            }
        }
        notifySelectionChanged();
    }

    public final void clear() {
        if (!hasSelection()) {
            return;
        }
        ArrayList keys = new ArrayList(store.primary);
        store.primary.clear();
        store.provisional.clear();
        for (Object key : keys) {
            notifyItemChanged(key, false);
        }
        for (Object observer : new ArrayList(observers)) {
            ((SelectionListener) observer).onSelectionCleared();
        }
        notifySelectionChanged();
    }

    public final void notifyItemChanged(Object key, boolean selected) {
        for (Object observer : new ArrayList(observers)) {
            ((SelectionListener) observer).onItemChanged(key, selected);
        }
    }

    public final void notifySelectionChanged() {
        for (Object observer : new ArrayList(observers)) {
            ((SelectionListener) observer).onSelectionChanged();
        }
    }

    @Override
    public final void reset() {
        clear();
    }
}
