package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// Swipe and drag of list items: the list and the item animations still pending.
public class SwipeDragHelper {
    public RecyclerView recyclerView;
    public final ArrayList pendingItems = new ArrayList();
}
