package unnamed;

import android.util.Log;

public final class ItemChangeRelay extends SelectionListener {
    public final androidx.recyclerview.widget.g manager;
    public final TaskConsumer consumer;
    public final ConfigBuilder adapter;

    public ItemChangeRelay(SelectionState x, ConfigBuilder adapter, androidx.recyclerview.widget.g manager, TaskConsumer y) {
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

        androidx.recyclerview.widget.o holder = ((BaseListFragment) builder.owner).recyclerView.K((Long) itemId);

        if(holder == null) {
            position = -1;
        }
        else {
            position = holder.i();
        }

        if(position >= 0) {
            DispatchTask x = new DispatchTask(this, position, 2);
            this.consumer.accept(x);
        }
        else {
            Log.w("EventsRelays", "Item change notification received for unknown item: " + itemId);
        }
    }
}
