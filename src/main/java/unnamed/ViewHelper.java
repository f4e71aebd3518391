/*
 * Marks the given view as activated, which state-based drawables can show.
 */
package unnamed;

import android.view.View;

public class ViewHelper {
    public static void applyHighlight(View view, RequestKey key) {
        view.setActivated(true);
    }
}
