package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list that a mouse band selection draws over, with its keys and predicate.
 */
public final class BandHost {
    public final RecyclerView recyclerView;
    public final ConfigBuilder keyProvider;
    public final ItemSelectionPredicate predicate;

    public BandHost(RecyclerView recyclerView, ConfigBuilder keyProvider, ItemSelectionPredicate predicate) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.predicate = predicate;
    }
}
