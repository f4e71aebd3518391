package unnamed;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;

/**
 * A fragment of rows in a vertical grid, as TaggedAnimatorListener's row-transition kind reads it.
 */
public abstract class GridRowsFragment extends Fragment {
    public int transitionCount;

    public abstract VerticalGridView getGridView();
}
