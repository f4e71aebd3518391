/*
 * Relays item-selection changes to the adapter. It registers itself as an observer of the
 * selection state when built. Each changed item id is mapped to a layout position in the host's
 * RecyclerView, and a DispatchTask for that position goes to the task consumer.
 */
package unnamed;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemChangeRelay implements SelectionListener {
    public final RecyclerView.Adapter manager;
    public final TaskConsumer consumer;
    public final ConfigBuilder adapter;

    public ItemChangeRelay(SelectionState x, ConfigBuilder adapter, RecyclerView.Adapter manager, TaskConsumer y) {
        super();
        x.observers.add(this);
        Checks.checkArgument(manager != null);
        this.adapter = adapter;
        this.manager = manager;
        this.consumer = y;
    }

    @Override
    public final void onItemChanged(Object itemId, boolean selected) {
        int position;
        ConfigBuilder builder = this.adapter;

        // itemId must be a Long; findViewHolderForItemId gives null when no attached holder has
        // that id.
        RecyclerView.ViewHolder holder = ((FileListAdapter) builder.host).recyclerView.findViewHolderForItemId((Long) itemId);

        if(holder == null) {
            position = -1;
        }
        else {
            position = holder.getLayoutPosition();
        }

        if(position >= 0) {
            DispatchTask x = new DispatchTask(this, position, 2);
            this.consumer.accept(x);
        }
        else {
            // Items without a holder are only logged, so no task is queued for them.
            Log.w("EventsRelays", "Item change notification received for unknown item: " + itemId);
        }
    }
}
