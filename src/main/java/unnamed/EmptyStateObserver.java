package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.nortalix.bsplayeran.widgets.BSPRecyclerView;

/**
 * Shows a list's empty view, or the list, each time its adapter's rows change.
 */
public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final BSPRecyclerView view;

    public EmptyStateObserver(BSPRecyclerView view) {
        this.view = view;
    }

    @Override
    public final void onChanged() {
        view.updateEmptyState();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        view.updateEmptyState();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        view.updateEmptyState();
    }
}
