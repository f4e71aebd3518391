/*
 * Holds a RecyclerView view holder with removed and animating flags, both false initially.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class PendingItemAnimation {
    public boolean removed;
    public boolean animating;
    public RecyclerView.ViewHolder holder;
}
