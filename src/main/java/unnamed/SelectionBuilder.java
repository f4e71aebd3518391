package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a list selection is built from: the list and its adapter, the key provider, item lookup
 * and storage, the listeners (null until set or defaulted), and the tool types handled as touch
 * (finger, unknown) and as mouse.
 */
public final class SelectionBuilder {
    public final Object recyclerView, adapter, context, keyProvider, detailsLookup, storage;
    public Object itemListener, selectionPredicate, dragListener, clickListener, contextClickListener, bandPredicate;
    public Object focusDelegate = new FocusDelegate();
    public Object touchToolTypes = new int[]{1, 0};
    public Object mouseToolTypes = new int[]{3};

    public SelectionBuilder(RecyclerView recyclerView, ConfigBuilder keyProvider, ShadowDelegate detailsLookup, MediaDataHelper storage) {
        Checks.checkArgument(recyclerView.getAdapter() != null);
        this.recyclerView = recyclerView;
        this.adapter = recyclerView.getAdapter();
        this.context = recyclerView.getContext();
        this.keyProvider = keyProvider;
        this.detailsLookup = detailsLookup;
        this.storage = storage;
    }
}
