package unnamed;

import android.view.View;

/**
 * Picks the view that focus moves to from focused in a direction; null leaves it to the default
 * search.
 */
public interface FocusSearchListener {
    View focusSearch(View focused, int direction);
}
