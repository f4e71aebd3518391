package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

/**
 * Moves a row of a reorderable list while it is dragged by its handle.
 */
public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    public FileListAdapter adapter;
    // where the drag started, -1 while no row is dragged
    public int fromPosition;
    public int dragDirs;
    public boolean gridLayout;

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(dragDirs, 0);
    }

    // drags start from the row's handle only, as a long press selects the row
    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAbsoluteAdapterPosition();
        int to = target.getAbsoluteAdapterPosition();
        if (fromPosition == -1) {
            fromPosition = from;
        }
        Collections.swap(adapter.items, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        fromPosition = -1;
    }
}
