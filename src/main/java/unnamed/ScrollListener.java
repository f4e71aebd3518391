/*
 * Callback interface told about a scroll change of a NestedScrollView.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public interface ScrollListener {
    void onScrollChange(NestedScrollView view);
}
