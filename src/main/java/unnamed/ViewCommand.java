/*
 * Decides whether a swiped child view is dismissed.
 */
package unnamed;

import android.view.View;

public interface ViewCommand {
    boolean onSwipeDismiss(View child);
}
