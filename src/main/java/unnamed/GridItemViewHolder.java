/*
 * A view holder around a VerticalGridView, with a typed grid reference, a listener and a selection
 * flag.
 */
package unnamed;

import androidx.leanback.widget.VerticalGridView;

final public class GridItemViewHolder extends ViewWrapper {
    public GridItemAdapter listener;
    public boolean selected;
    public final VerticalGridView gridView;

    public GridItemViewHolder(VerticalGridView view) {
        super(view);
        this.gridView = view;
    }
}
