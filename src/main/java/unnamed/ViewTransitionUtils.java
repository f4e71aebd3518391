/*
 * Passes a visibility value to the given view's setTransitionVisibility.
 */
package unnamed;

import android.view.View;

public abstract class ViewTransitionUtils {
    public static void setTransitionVisible(View view, int view_visibility) {
        view.setTransitionVisibility(view_visibility);
    }
}
