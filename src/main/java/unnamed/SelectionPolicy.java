/*
 * Selection rules tied to the host adapter: nothing changes while host.checkable is set.
 * Otherwise, in view type 4, selecting an item needs an id above 0, so id 0 is refused.
 */
package unnamed;

public final class SelectionPolicy extends ItemSelectionPredicate {
    public final FileListAdapter host;

    public SelectionPolicy(FileListAdapter host) {
        super();
        this.host = host;
    }

    @Override
    public final boolean allowChange(Object items, boolean selected) {
        return !this.host.checkable && (this.host.viewType != 4 || !selected || ((Long)items).longValue() > 0);
    }

    @Override
    public final boolean isEnabled(int adapterPosition) {
        return !this.host.checkable;
    }
}
