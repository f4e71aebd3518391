package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a list with the adapter that shows them and when they were last replaced.
 */
public final class PlaylistHolder {
    public final List items = new ArrayList();
    public RecyclerView.Adapter adapter;
    public long lastUpdate;
}
