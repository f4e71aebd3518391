package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list that a selection gesture scrolls.
 */
public final class ScrollHost {
    public final RecyclerView recyclerView;

    public ScrollHost(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
