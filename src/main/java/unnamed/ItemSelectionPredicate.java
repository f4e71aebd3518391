package unnamed;

/**
 * Decides which keys and positions of a list may change selection state.
 */
public abstract class ItemSelectionPredicate {
    public abstract boolean allowChange(Object key, boolean selected);

    public abstract boolean isEnabled(int adapterPosition);
}
