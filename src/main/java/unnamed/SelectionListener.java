package unnamed;

/**
 * Hears a list selection: one key changing state, the selection as a whole changing, the
 * selection being cleared. Each listener overrides what it needs.
 */
public interface SelectionListener {
    default void onItemChanged(Object key, boolean selected) {
    }

    default void onSelectionChanged() {
    }

    default void onSelectionCleared() {
    }
}
